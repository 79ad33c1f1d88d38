/*
 * Edits the user's profile: it copies a serialized profile from the launching intent into fields
 * and form views, lets the user change the avatar, birth date, gender and a photo grid, and sends
 * every field to the login model when the title's right button is tapped. Photos come from the
 * camera or a picker through the BGA photo helper, and avatars are cropped to 200x200 first. Each
 * chosen file is read into bytes and put to Qiniu storage with a token fetched during view setup.
 * The picker result, the upload callback and the progress dialog share upLoadType, pathSize and
 * uploadedCount, so the type and expected count must be set before any upload starts.
 */
package com.norreto.employee.modules.mine.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.trinea.android.common.util.RandomUtils;

import com.jalneto.commonlib.utils.CropUtil;
import com.jalneto.commonlib.utils.DateUtil;
import com.jalneto.commonlib.utils.FrescoUtils;
import com.jalneto.commonlib.utils.ToastUtil;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.jalneto.commonlib.utils.eventbus.EventBusUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.mitebex.logical.ModelService;
import com.mitebex.logical.login.LoginModel;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.login.bean.UserProfileBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.netservice.utils.QiNiuUpLoadUtil;
import com.norreto.employee.view.BottomPopupWindow;
import com.norreto.employee.view.EmojiFilter;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemMultBarView;
import com.norreto.employee.view.ItemRemarkView;
import com.norreto.employee.view.datepicker.CustomDatePicker;
import com.norreto.employee.view.datepicker.DateFormatUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * description：个人资料修改界面
 */
public class MinePersonalProfileActivity extends BaseActivity implements BottomPopupWindow.ItemCallBack, EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    /**
     * Log tag built from the full class name, used by every Log.e call here.
     */
    private static final String TAG = MinePersonalProfileActivity.class.getName();
    @BindView(R.id.header_view)
    HeaderToolBarView headerView;
    @BindView(R.id.item_mine_header)
    SimpleDraweeView itemMineHeader;
    @BindView(R.id.item_mine_phone)
    ItemBarView itemMinePhone;
    @BindView(R.id.item_mine_name)
    ItemBarView itemMineName;
    @BindView(R.id.item_mine_id_card)
    ItemBarView itemMineIdCard;
    @BindView(R.id.item_mine_birth)
    ItemBarView itemMineBirth;
    @BindView(R.id.item_mine_sex)
    ItemMultBarView itemMineSex;
    @BindView(R.id.item_mine_strong)
    ItemRemarkView itemMineStrong;
    @BindView(R.id.item_mine_honor)
    ItemRemarkView itemMineHonor;
    @BindView(R.id.tv_photo_title)
    TextView tvPhotoTitle;
    @BindView(R.id.rv_photo)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @BindView(R.id.item_remark)
    ItemRemarkView itemRemark;
    @BindView(R.id.nsv_view)
    NestedScrollView nsvView;
    @BindView(R.id.item_header)
    RelativeLayout itemHeader;
    /**
     * Profile read from the "profile" extra in initView; initView and setParams dereference it
     * without a null check.
     */
    private UserProfileBean dataBean;
    /**
     * Single source for both server calls here, the upload token request and the profile update.
     */
    private LoginModel loginModel = ModelService.getModelService().getLoginModel();
    /**
     * Created in processLogic; it holds the camera and crop file paths between starting the
     * camera, starting the crop and handling their results.
     */
    private BGAPhotoHelper mPhotoHelper;
    /**
     * Stays null until getQiNiuToken's callback stores a non-empty result; upLoadImage passes
     * whatever value it holds at that moment.
     */
    private String qiNiuToken;
    //上传类型(1-->头像;2-->九宫格)
    private int upLoadType;
    /**
     * Successful uploads in the current batch, compared against pathSize and reset to 0 when a
     * batch starts or completes.
     */
    private int uploadedCount = 0;
    /**
     * Full image URLs behind the grid: seeded from the profile, appended by grid uploads and
     * trimmed by deletes, then turned into albums on save.
     */
    private ArrayList<String> upLoadImages = new ArrayList<>();
    /**
     * Number of successful uploads that must arrive before the progress dialog closes.
     */
    private int pathSize;
    /**
     * These fields are the arguments of updateUserProfile: setParams seeds them, and the date
     * picker, radio group, upload callback and save click overwrite them.
     */
    private String birth;
    private String albums;
    private String avatar;
    private String description;
    private String gender;
    private String honor;
    private String name;
    private String special;
    private String IDCard;

    /**
     * Copies the profile into the request fields so a save without edits resends the current
     * values; albums is not seeded here and is rebuilt from upLoadImages on save.
     */
    private void setParams() {
        birth = dataBean.getUserBirth();
        IDCard = dataBean.getUserIdCard();
        name = dataBean.getUserName();
        gender = dataBean.getGender();
        avatar = dataBean.getAvatars();
        description = dataBean.getDescribptions();
        honor = dataBean.getHonors();
        special = dataBean.getSpecials();
        // The stored photo URLs are appended to upLoadImages, which also becomes the grid's data,
        // so deletes and uploads act on the same list.
        if (dataBean.getPhotosUrl()!=null&&dataBean.getPhotosUrl().size()>0){
            upLoadImages.addAll(dataBean.getPhotosUrl());
            Log.e(TAG, "setParams: "+upLoadImages.toString() );
            mPhotosSnpl.setData(upLoadImages);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_profile_data;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Directory for camera captures under the app's external pictures folder;
        // choicePhotoWrapper passes the same subdirectory to the multi-picker.
        File takePhotoDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "BGAPhotoPickerTakePhoto");
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the helper's camera and crop file paths with the instance state, so a recreated
        // activity can still find them in onActivityResult.
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }
    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        itemMineName.setInputFilter(new EmojiFilter(), 8);
        // The grid shows a plus tile and delete buttons but cannot be dragged to reorder; the
        // delegate sends its add, delete and tap events to this activity.
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(false);
        mPhotosSnpl.setDelegate(this);
        if (getIntent() != null) {
            // setParams must run after this assignment because it reads every request field from
            // dataBean.
            dataBean = (UserProfileBean) getIntent().getSerializableExtra("profile");
            setParams();
            // The header image is a key joined to the image host base, with the default header
            // resource shown if loading fails.
            FrescoUtils.loadImageSetFailImg("http://img.studio.example/", dataBean.getUserHeader(), itemMineHeader, R.mipmap.ic_default_header, true);
            Log.e(TAG, "initView: " + dataBean.getUserHeader());
            itemMinePhone.setRightTitle(dataBean.getUserPhone());
            itemMineName.setRightEtTitle(dataBean.getUserName());
            // Optional fields are filled only when non-empty, so empty values leave the views' own
            // default content in place.
            if (!TextUtils.isEmpty(dataBean.getUserIdCard())) {
                itemMineIdCard.setRightEtTitle(dataBean.getUserIdCard());
            }
            if (!TextUtils.isEmpty(dataBean.getUserSepecialty())) {
                itemMineStrong.setEtRemarkTitle(dataBean.getUserSepecialty());
            }
            if (!TextUtils.isEmpty(dataBean.getUserHonor())) {
                itemMineHonor.setEtRemarkTitle(dataBean.getUserHonor());
            }
            if (!TextUtils.isEmpty(dataBean.getDescription())) {
                itemRemark.setEtRemarkTitle(dataBean.getDescription());
            }
            itemMineBirth.setRightTitle(dataBean.getUserBirth());
            itemMineSex.setRbSelect(dataBean.geUserIsMan());
        }
        // Only coaches see the specialty, honor and remark editors, but save reads their contents
        // whether or not they are shown.
        boolean isCoach = dataBean.getIsCoach();
        itemMineStrong.setVisibility(isCoach ? View.VISIBLE : View.GONE);
        itemMineHonor.setVisibility(isCoach ? View.VISIBLE : View.GONE);
        itemRemark.setVisibility(isCoach ? View.VISIBLE : View.GONE);
        // Gender changes only on a radio change: the first button yields "male" and any other id
        // yields "female"; otherwise the profile's value from setParams is kept.
        itemMineSex.getRgSingle().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == itemMineSex.getRbSingleFirst().getId()) {
                    gender = "male";
                } else {
                    gender = "female";
                }
            }
        });
        // Asks the scroll view to bring the header row into view when the page opens.
        nsvView.requestChildFocus(itemHeader, itemHeader);
        // The token is requested once per view setup, and uploads read it from qiNiuToken when
        // they start.
        getQiNiuToken();
    }

    /**
     * Back posts the refresh event and closes; save gathers text fields and sends them; the header
     * row starts the avatar flow; the birth row opens the date picker.
     */
    @Override
    @OnClick({R.id.tv_title_right, R.id.iv_back, R.id.item_mine_header, R.id.item_mine_birth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                sendEventUserData();
                finish();
                break;
            case R.id.tv_title_right://保存
                // Text inputs are read only at save time, while birth, gender and avatar are
                // already updated by their own handlers.
                name = itemMineName.getEtText();
                IDCard = itemMineIdCard.getEtText();
                special = itemMineStrong.getEtContent();
                honor = itemMineHonor.getEtContent();
                description = itemRemark.getEtContent();
                // albums is rebuilt only when the list has entries; with an empty list it keeps
                // its earlier value, which is null before the first save.
                if (upLoadImages != null && upLoadImages.size() > 0) {
                    ArrayList<String> transform = Lists.newArrayList(Collections2.transform(upLoadImages, new Function<String, String>() {
                        @Override
                        public String apply(@NullableDecl String input) {
                            // 去掉图片域名前缀，只保留图片的 key
                            return input.substring(26);
                        }
                    }));
                    // Two stored URLs become their two stripped keys joined as "key1,key2";
                    // skipNulls drops any null entries from the joined string.
                    albums = Joiner.on(",").skipNulls().join(transform);

                }
                Log.e(TAG, "onClick: " + description + "，albums：" + albums);
                updateUserData();
                break;
            case R.id.item_mine_header:
                // Set before the popup opens, so the later upload callback stores the result as
                // the avatar.
                upLoadType = 1;
                showComBottomDialog();
                break;
            case R.id.item_mine_birth:
                showTimerPicker();
                break;
        }
    }
    @Override
    protected void otherViewClick(View view) {
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Shows a saving dialog and sends all nine fields in one request; the callback always closes
     * the dialog before it checks the outcome.
     */
    private void updateUserData() {
        showNetDialog(getResources().getString(R.string.tv_save_data), 0);
        loginModel.updateUserProfile(IDCard, albums, avatar, birth, description,
                gender, honor, name, special, new DefaultHttpSubscriber<Boolean>() {
                    @Override
                    public void onComplete(Boolean result, ApiException e) {
                        super.onComplete(result, e);
                        dismissNetDialog();
                        if (e != null) {
                            toast(getResources().getString(R.string.tv_com_error_tip));
                            return;
                        }
                        // A null error with a false or missing result counts as a failure and shows
                        // the same error toast.
                        if (Boolean.TRUE.equals(result)) {
                            //保存成功
                            showSucessful(MinePersonalProfileActivity.this, "修改成功");
                            // Other screens get the refresh event only after a successful save,
                            // and the page then closes after a delay.
                            sendEventUserData();
                            onFinishPageDelayed();
                        } else {
                            toast(getResources().getString(R.string.tv_com_error_tip));
                        }
                    }
                });
    }

    /**
     * Posts a fixed event code with a true flag through EventBusUtil; it runs both on back and
     * after a successful save.
     */
    public void sendEventUserData() {
        EventBusUtil.sendEvent(new Event(3355443, true));
    }

    /**
     * Reads a local image fully into memory on the calling thread, then starts an asynchronous put
     * whose callback sends the key to the avatar or the grid.
     */
    public void upLoadImage(String path) {
        Log.e(TAG, "upLoadImage: path--->" + path);
        // The Uri returned by CropUtil.getBitmapDegress, not the raw path, is what gets opened and
        // read.
        Uri uri = CropUtil.getBitmapDegress(path,this);
        // If the stream cannot be opened or read, bytes stays a zero-length array and is still
        // passed to put.
        byte[] bytes = new byte[0];
        BufferedSource source;
        try {
            source = Okio.buffer(Okio.source(getContentResolver().openInputStream(uri)));
            bytes = source.readByteArray();
            source.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        UploadManager uploadManager = QiNiuUpLoadUtil.getInstance().getUploadManager();
        // The storage key is "/img/" followed by the current milliseconds and five random letters,
        // so uploads started in the same millisecond by the loop in onActivityResult still get
        // distinct keys.
        String qiNiuPath = "/img/" + System.currentTimeMillis() + RandomUtils.getRandomLetters(5);
        uploadManager.put(bytes, qiNiuPath, qiNiuToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        Log.e(TAG, "complete:key---> " + key + ",info-->" + info.toString() + "response:" + res);
                        // Only a successful response counts toward uploadedCount and changes the
                        // avatar or the grid.
                        if (info.isOK()) {
                            uploadedCount++;
                            // Type 1 stores the key as the avatar and reloads the header; type 2
                            // appends the full URL to upLoadImages and redraws the grid.
                            if (upLoadType == 1) {
                                avatar = key;
                                FrescoUtils.loadImageSetFailImg("http://img.studio.example/", key, itemMineHeader, R.mipmap.ic_default_header, true);
                            } else if (upLoadType == 2) {
                                upLoadImages.add("http://img.studio.example/" + key);
                                Log.e(TAG, "complete: albums--->" + albums);
                                mPhotosSnpl.setData(upLoadImages);
                            }
                            // The progress dialog closes only after uploadedCount successful
                            // completions equal pathSize. For example, with three photos selected,
                            // pathSize is 3 and the third success closes it. Any failed upload
                            // closes it at once; uploadedCount is reset when the next batch starts.
                            if (uploadedCount == pathSize) {
                                dismissNetDialog();
                                uploadedCount = 0;
                            }
                        } else {
                            dismissNetDialog();
                        }
                    }
                }, null);
    }

    /**
     * Offers dates from 1900-01-01 through the date from DateUtil.getSomeYearLater(-2) and opens
     * at that latest date; the chosen day, formatted without time, becomes birth and the row's
     * text.
     */
    private void showTimerPicker() {
        long beginTimestamp = DateFormatUtils.str2Long("1900-01-01", false);
        long endTimestamp = DateFormatUtils.str2Long(DateUtil.getSomeYearLater(-2), false);
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                birth = DateFormatUtils.long2Str(timestamp, false);
                Log.e(TAG, "showTimerPicker: birth-->" + birth);
                itemMineBirth.setRightTitle(birth, getResources().getColor(R.color.c_com_title));
            }
        }, beginTimestamp, endTimestamp);
        customDatePicker.setCancelable(true);
        // Date only, with no time columns, matching the false flag passed to the string
        // conversions.
        customDatePicker.setCanShowPreciseTime(false);
        customDatePicker.setScrollLoop(true);
        customDatePicker.setCanShowAnim(true);//显示动画
        customDatePicker.show(endTimestamp);//自动显示日期
    }

    /**
     * An error response is ignored without a message; a success with an empty token shows the
     * generic error toast and leaves qiNiuToken unchanged.
     */
    private void getQiNiuToken() {
        loginModel.getQiNiuToken(new DefaultHttpSubscriber<String>() {
            @Override
            public void onComplete(String result, ApiException e) {
                super.onComplete(result, e);
                if (e != null) {
                    return;
                }
                if (!TextUtils.isEmpty(result)) {
                    qiNiuToken = result;
                } else {
                    ToastUtil.setToast(getResources().getString(R.string.tv_com_error_tip));
                }
            }
        });
    }

    /**
     * Bottom menu for the avatar; a tapped label comes back through dataCallBack.
     */
    private void showComBottomDialog() {
        BottomPopupWindow bottomPopupWindow = new BottomPopupWindow(this, getMenuItemData());
        bottomPopupWindow.show(this);
        bottomPopupWindow.setItemLisener(this);
    }

    /**
     * These labels must match the case strings in dataCallBack exactly, or a tap does nothing.
     */
    private List<String> getMenuItemData() {
        List<String> data = new ArrayList<>();
        data.add("拍照");
        data.add("从手机相册中选择");
        return data;
    }

    /**
     * Picks the avatar source by the menu label's text; any other string is ignored.
     */
    @Override
    public void dataCallBack(String str) {
        switch (str) {
            case "拍照":
                takePhoto();
                break;
            case "从手机相册中选择":
                choosePhoto();
                break;
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The plus tile opens the multi-photo picker, which checks permissions first.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the photo from the view and, by value, from upLoadImages, so the next save
        // leaves it out of albums; List.remove(Object) drops only the first equal entry.
        mPhotosSnpl.removeItem(position);
        upLoadImages.remove(model);
        Log.e(TAG, "onClickDeleteNinePhotoItem: model--->" + model);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the full-screen preview at the tapped index, and its result is handled under
        // RC_PHOTO_PREVIEW.
        startActivityForResult(new BGAPhotoPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .currentPosition(position) // 当前预览图片的索引
                .build(), Contans.RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    /**
     * 上传 多张图片
     */
    @AfterPermissionGranted(Contans.PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Picker limit is the grid's free slots, for example a maximum of 9 with 4 shown allows 5
        // more.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "BGAPhotoPickerTakePhoto");
            // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
            startActivityForResult(new MineBGAPhotoPickerActivity.MineIntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build(), Contans.RC_CHOOSE_PHOTO);

        } else {
            // PRC_PHOTO_PICKER here matches @AfterPermissionGranted above, so the method runs
            // again once the user grants the permissions.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", Contans.PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing results to EasyPermissions triggers the granted or denied callbacks and reruns
        // the method annotated with the matching request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the grid picker's request code shows a denial toast; denials for codes 2 and 3 pass
        // silently.
        if (requestCode == Contans.PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /** 1.
     * 跳转到选择本地一张照片
     */
    @AfterPermissionGranted(3)
    public void choosePhoto() {
        // Single avatar pick needs only storage permission; code 3 matches the annotation, so a
        // later grant reruns this method.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .maxChooseCount(1) // 图片选择张数的最大值
                    .build(), Contans.REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间权限，以正常使用", 3, perms);
        }
    }

    /**
     * 2.跳转到拍照页面
     */
    @AfterPermissionGranted(2)
    public void takePhoto() {
        // Code 2 matches the annotation; getTakePhotoIntent records the camera file path that the
        // crop step reads later.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                Intent takePhotoIntent = mPhotoHelper.getTakePhotoIntent();
                startActivityForResult(takePhotoIntent, Contans.REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                // Any failure to build or start the camera intent shows a not-supported message
                // instead of crashing.
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用", 2, perms);
        }
    }

    /**
     * 图片返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Avatar flow: a picked or captured photo goes to a 200x200 crop, and the crop result goes
        // to upload. Grid flow: selected photos upload directly.
        Log.e(TAG, "onActivityResult: "+String.format("requestCode:%s,resultCode:%s,data:%s", requestCode, resultCode, data));
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            Log.e(TAG, "onActivityResult: " + resultCode);
            switch (requestCode) {
                case Contans.REQUEST_CODE_CHOOSE_PHOTO://选择单张照片后裁剪
                    try {
                        // Only the first selected path is cropped; the picker was limited to one
                        // photo.
                        startActivityForResult(mPhotoHelper.getCropIntent(BGAPhotoPickerActivity.getSelectedPhotos(data).get(0),
                                200, 200), Contans.REQUEST_CODE_CROP);
                    } catch (Exception e) {
                        // A crop that cannot start removes the crop file the helper prepared and
                        // shows a not-supported message.
                        mPhotoHelper.deleteCropFile();
                        BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                        e.printStackTrace();
                    }
                    break;
                case Contans.REQUEST_CODE_TAKE_PHOTO://拍照后裁剪
                    try {

                        startActivityForResult(mPhotoHelper.getCropIntent(mPhotoHelper.getCameraFilePath(), 200, 200), Contans.REQUEST_CODE_CROP);
                    } catch (Exception e) {

                        // Both temp files are deleted so a failed capture-and-crop leaves nothing
                        // behind.
                        mPhotoHelper.deleteCameraFile();
                        mPhotoHelper.deleteCropFile();
                        BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                        e.printStackTrace();
                    }
                    break;
                case Contans.REQUEST_CODE_CROP://裁剪完成
                    Log.e(TAG, "onActivityResult:REQUEST_CODE_CROP------> " + mPhotoHelper.getCropFileUri());
                    // The crop file Uri is passed as the path, and cropTakePhotoUpload waits until
                    // it can be opened.
                    cropTakePhotoUpload(mPhotoHelper.getCropFileUri());
                    break;
                case Contans.RC_PHOTO_PREVIEW://预览
                    // Replaces the grid's data with the photos still selected when the preview
                    // closes.
                    mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
                    break;
                case Contans.RC_CHOOSE_PHOTO://九宫格选择多张照片
                    // Type, expected count and counter are set before any upload starts, so every
                    // callback compares against this batch's total.
                    showNetDialog("上传中...", 0);
                    upLoadType = 2;
                    pathSize = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data).size();
                    uploadedCount = 0;
                    // A single photo goes through the waiting background upload, while several are
                    // uploaded one after another on the main thread.
                    if (pathSize == 1) {
                        cropTakePhotoUpload(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data).get(0));
                    } else {
                        for (String path : BGAPhotoPickerPreviewActivity.getSelectedPhotos(data)) {
                            Log.e(TAG, "onActivityResult: ---upload_path_----->" + path);
                            Log.e(TAG, "onActivityResult: ---upload_path_——————————----->" + CropUtil.GetExifRotation(this, Uri.fromFile(new File(path))));
                            upLoadImage(path);
                        }
                    }
                    break;
            }
        } else if (requestCode == Contans.REQUEST_CODE_CROP) {
            mPhotoHelper.deleteCameraFile();
            mPhotoHelper.deleteCropFile();
        }
    }

    /**
     * Starts a background thread that tries to open the file every 100 ms until it succeeds, then
     * uploads it from that thread.
     */
    private void cropTakePhotoUpload(String path) {
        showNetDialog("上传中...", 0);
        // A crop or single-photo upload always counts as one file, counted from 0. This overrides
        // whatever pathSize the multi-select branch set.
        pathSize = 1;
        uploadedCount = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ParcelFileDescriptor parcelFileDescriptor = null;
                // The loop ends only once openFileDescriptor returns a descriptor; each failed
                // open is logged and retried after the next sleep.
                while (parcelFileDescriptor == null) {
                    try {
                        Thread.sleep(100);
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(Uri.fromFile(new File(path)), "r");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                upLoadImage(path);
            }
        }).start();

    }



}
