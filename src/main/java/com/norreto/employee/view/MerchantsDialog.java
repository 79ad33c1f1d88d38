/*
 * Builds a centred, fixed-size dialog that lists merchants and hands the one the user taps to a
 * listener. The Builder collects title, merchant list and listener; create() reads them once, so
 * they must be set before it is called. create() inflates the layout, sizes the window and list
 * from the screen size, and binds a MerchantsAdapter to the list. Tapping an item, when a listener
 * is set, reports that MerchantBean and dismisses; the close icon always dismisses.
 */
package com.norreto.employee.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalneto.commonlib.utils.DensityUtils;
import com.jalneto.commonlib.utils.Utils;
import com.norreto.employee.R;
import com.norreto.employee.modules.login.adapter.MerchantsAdapter;
import com.norreto.employee.modules.login.bean.MerchantBean;

import java.util.ArrayList;
import java.util.List;

public class MerchantsDialog extends Dialog {
    private static final String TAG = MerchantsDialog.class.getSimpleName();

    public MerchantsDialog(Context context) {
        super(context);
    }

    public MerchantsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private List<MerchantBean> mDatasList = new ArrayList<>();
        private TextView tvTitle;
        private RecyclerView mRecyclerView;
        private ImageView ivClose;
        private MerchantsAdapter merchantsAdapter;
        private String token;
        DialogListener dialogListener;

        /**
         * Call before create(): the adapter is built from the list held at that moment, while item
         * clicks look up positions in whatever list this field holds when tapped.
         */
        public void setmDatasList(List<MerchantBean> mDatasList) {
            this.mDatasList = mDatasList;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setToken(String token) {
            this.token = token;
        }


        public MerchantsDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MerchantsDialog dialog = new MerchantsDialog(context, R.style.dialog);
            View layout = inflater.inflate(R.layout.dialog_switch_merchants, null);
            dialog.addContentView(layout, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            wl.gravity = Gravity.CENTER;
            // The width is 91% of the reported screen width, truncated: 1080 gives 982.
            wl.width = (int) (Utils.getScreenWidth(context) * 0.91f);
            dialog.getWindow().setAttributes(wl);
            dialog.setContentView(layout);
            // Touches outside the window do not dismiss the dialog.
            dialog.setCanceledOnTouchOutside(false);
            tvTitle = layout.findViewById(R.id.tv_merchants_title);
            mRecyclerView = layout.findViewById(R.id.rv_merchants_list);
            ivClose = layout.findViewById(R.id.iv_close);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // The list is fixed at 60% of screen height, so a 1920-pixel screen gives 1152
            // whatever the item count.
            mRecyclerView.getLayoutParams().height = (int) (DensityUtils.getScreenHeight(context) * 0.6f);
            DefaultItemAnimator animator = new DefaultItemAnimator();
            // Lets item change notifications animate instead of redrawing at once.
            animator.setSupportsChangeAnimations(true);
            mRecyclerView.setItemAnimator(animator);
            merchantsAdapter = new MerchantsAdapter(mDatasList);
            mRecyclerView.setAdapter(merchantsAdapter);
            merchantsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Log.e(TAG, "onItemClick: ---->merchants Id");
                    // With no listener set the tap is ignored and the dialog stays open.
                    if (dialogListener != null) {
                        dialogListener.getUserInfo(mDatasList.get(position));
                        dialog.dismiss();
                    }
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            // Uses the title set before create(); a later setTitle call does not update this view.
            tvTitle.setText(title);


            return dialog;
        }


        //回调监听
        public interface DialogListener {
            void getUserInfo(MerchantBean merchantBean);
        }


        /**
         * Read only when an item is tapped, so it may be set before or after create().
         */
        public void setDialogListener(DialogListener dialogListener) {
            this.dialogListener = dialogListener;

        }


    }
}
