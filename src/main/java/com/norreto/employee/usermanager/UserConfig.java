/*
 * Stores the logged-in user's data, the login bean, the resource list and per-tag search histories
 * as FastJSON strings in the shared-preference store, and parses them back on demand. A single
 * instance is reached through getInstance. Only the user bean is also cached in memory:
 * saveUserInfo fills the cache, getUserinfo reads it first, and clearHistory empties both the
 * store and the cache. Readers fall back to an empty bean, an empty list or null when nothing is
 * stored.
 */
package com.norreto.employee.usermanager;

import android.text.TextUtils;
import android.util.Log;

import com.jalneto.commonlib.utils.FastJsonUtils;
import com.jalneto.commonlib.utils.SharePreferenceUtil;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.login.bean.LoginBean;
import com.norreto.employee.modules.login.bean.ResourcesBean;
import com.norreto.employee.modules.login.bean.UserDataBean;
import com.norreto.employee.utils.ToolBox;

import java.util.ArrayList;
import java.util.List;

public class UserConfig {
	private static final String TAG = "UserConfig";
	private final String CONFIG = "userconfig";
	private final String SEARCH_HIS_CONFIG = "search_his";
	/**
	 * In-memory copy of the user, set by saveUserInfo and reset by clearHistory; getUserinfo does
	 * not refill it from storage.
	 */
	private  UserDataBean udInfo;

	public UserConfig() {	}

	/**
	 * Holder idiom: the JVM creates INSTANCE when getInstance first touches this class, and class
	 * initialisation makes that creation thread-safe.
	 */
	private static class UserConfigHolder {
		private final static UserConfig INSTANCE = new UserConfig();
	}

	public static UserConfig getInstance() {
		return UserConfigHolder.INSTANCE;
	}

	/**
	 * @Description: 保存当前登录用户信息
	 * @param udInfo
	 * @return void
	 */
	public void saveUserInfo(UserDataBean udInfo) {
		// A null bean is ignored, leaving both the cache and the stored JSON unchanged.
		if (udInfo != null) {
			this.udInfo = udInfo;
			String strJson = FastJsonUtils.toJSONString(udInfo);
			Log.e("用户信息","strJson saved");
			// Persisting is skipped when the preference helper has no instance, but the memory
			// cache above is still updated.
			if (SharePreferenceUtil.getInstance()!=null){
				SharePreferenceUtil.getInstance().putString(CONFIG, strJson);
			}
		}
	}
	public void saveUserTokenId(LoginBean loginBean	) {
		if (loginBean != null) {
			String strJson = FastJsonUtils.toJSONString(loginBean);
			if (SharePreferenceUtil.getInstance()!=null){
				SharePreferenceUtil.getInstance().putString(Contans.KeyToken, strJson);
			}
		}
	}

	public void saveUerResources(List<ResourcesBean> resources) {
		if (resources != null) {
			String strJson = FastJsonUtils.toJSONString(resources);
			if (SharePreferenceUtil.getInstance()!=null){
				SharePreferenceUtil.getInstance().putString(Contans.KeyResources,	strJson);
			}
		}
	}

	/**
	 *@Description: 是否再内存，在这里则是再拿对象，没有则再SharePreferences查找
	 * @return UserDataBean  返回类型
	 */
	public UserDataBean getUserinfo() {
		// Lookup order is the memory cache, then the JSON under CONFIG, then a new empty
		// UserDataBean, so callers never receive null.
		if(udInfo != null){
			return udInfo;
		}

		String strJson = null;
		if (SharePreferenceUtil.getInstance()!=null){
			strJson = SharePreferenceUtil.getInstance().getString(CONFIG);
		}
		if (!ToolBox.isEmpty(strJson)) {
			UserDataBean ui = FastJsonUtils.toBean(strJson, UserDataBean.class);
			if (ui != null) {
				return ui;
			}
		}

		return new UserDataBean();
	}

	public String getUserinfoFromJson() {
		String data=SharePreferenceUtil.getInstance().getString(CONFIG);
		// Maps a missing entry to "" so callers need no null check.
		return data == null ? "" : data;
	}

	public String getTokenAndSecret(int loginType) {
		String strJson = null;
		if (SharePreferenceUtil.getInstance()!=null){
			strJson = SharePreferenceUtil.getInstance().getString(CONFIG);
		}
		if (!ToolBox.isEmpty(strJson)) {
			UserDataBean ui = FastJsonUtils.toBean(strJson, UserDataBean.class);
			// Only loginType 1 yields the stored user's token; any other type, or an empty token,
			// returns null.
			if (loginType == 1) {
				if (!TextUtils.isEmpty(ui.getToken())) {
					return ui.getToken();
				}

			}
		}

		return null;
	}

	public String getNickName() {
		return null;
	}

	public boolean exist(String name) {
		SharePreferenceUtil.getInstance().getString(CONFIG);
		return false;
	}

	/**
	 *@Description: 清除保存的数据
	 */
	public void clearHistory() {
		SharePreferenceUtil.getInstance().clearData();
		udInfo=null;
	}

	public void saveHistorySearch(String data,String tag) {
		List<String> listSearch =new ArrayList<>();
		if (!TextUtils.isEmpty(data)) {
			// When a list is stored it is loaded as is; otherwise the list starts with data, so
			// the contains check below does not add it twice.
			if (!TextUtils.isEmpty(SharePreferenceUtil.getInstance().getString(tag))){
				Log.e(TAG, "历史及记录=" + FastJsonUtils.toList(SharePreferenceUtil.getInstance().getString(tag),String.class).toString());
				listSearch.addAll(FastJsonUtils.toList(SharePreferenceUtil.getInstance().getString(tag),String.class));
			} else {
				listSearch.add(data);
			}
		    // A duplicate term keeps its old position rather than moving to the end.
		    if (!listSearch.contains(data)) {
				listSearch.add(data);
			}
			// Caps the list at 10 by dropping the oldest entry: 10 stored plus a new term gives
			// 11, and removing index 0 leaves 10. Only one entry is removed per call.
			if (listSearch.size() > 10) {
				listSearch.remove(0);
			}
			SharePreferenceUtil.getInstance().putString(tag,  FastJsonUtils.toJSONString(listSearch));
			Log.e(TAG, "搜索历史记录="+ FastJsonUtils.toJSONString(listSearch));
		}
	}

	public List<String> getSearchList(String tag) {
		// Returns null, not an empty list, when the tag has no stored history.
		if (!TextUtils.isEmpty(SharePreferenceUtil.getInstance().getString(tag))) {
			return FastJsonUtils.toList(SharePreferenceUtil.getInstance().getString(tag), String.class);
		}
		return null;
	}

	public LoginBean getLoginMsg() {
		if (!TextUtils.isEmpty(SharePreferenceUtil.getInstance().getString(Contans.KeyToken))){
			return FastJsonUtils.toBean(SharePreferenceUtil.getInstance().getString(Contans.KeyToken), LoginBean.class);
		}
		// An empty LoginBean stands for no saved login.
		return new LoginBean();
	}

	public List<ResourcesBean> getResources() {
		if (!TextUtils.isEmpty(SharePreferenceUtil.getInstance().getString(Contans.KeyResources))){
			return FastJsonUtils.toList(SharePreferenceUtil.getInstance().getString(Contans.KeyResources), ResourcesBean.class);
		}
		return new ArrayList<>();
	}
}
