/*
 * Forwards member, tag and store queries to the member service from DataCenter and subscribes the
 * caller's DefaultHttpSubscriber to each result. Most calls first wrap their arguments in a
 * RequestParams object. addOrModifyMember instead hands the raw map and the add flag straight to
 * the service. Nothing is held between calls, so each call stands alone.
 */
package com.mitebex.logical.member;

import com.norreto.employee.netservice.DataCenter;
import com.norreto.employee.netservice.requstparams.RequestParams;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;

import java.util.Map;

public class MemberModel implements IMemberModel {
    @Override
    public void getCourseMemberList(String courseId, int pageIndex, int pageSize,
                                    DefaultHttpSubscriber defaultHttpSubscriber) {
        // courseId goes to the service as its own argument, and only the paging values go into the
        // request parameters; the search call below instead packs keyword and paging together.
        DataCenter.getInstance().getMemberService().getCourseMemberList(courseId,
                RequestParams.getMemberList(pageIndex, pageSize)).subscribe(defaultHttpSubscriber);
    }

    @Override
    public void getMemberBySearch(String keyword, int pageIndex, int pageSize,
                                  DefaultHttpSubscriber defaultHttpSubscriber) {
        DataCenter.getInstance().getMemberService().getMemberBySearch(
                RequestParams.getSearchMember(keyword, pageIndex, pageSize)).subscribe
                (defaultHttpSubscriber);
    }

    @Override
    public void getMemberDetail(String memberId, DefaultHttpSubscriber defaultHttpSubscriber) {
        DataCenter.getInstance().getMemberService().getMemberDetail(
                RequestParams.getCustomerDetail(memberId)).subscribe
                (defaultHttpSubscriber);
    }

    @Override
    public void addOrModifyMember(boolean isAdd, Map<String, Object> map,
                                  DefaultHttpSubscriber defaultHttpSubscriber) {
        // isAdd is passed through unchanged, so the service decides between creating and updating.
        // The map is neither checked nor rebuilt here.
        DataCenter.getInstance().getMemberService().addOrModifyMember(isAdd, map).subscribe
                (defaultHttpSubscriber);
    }

    @Override
    public void getTagList(String storeId, String keyword, int pageIndex, int pageSize,
                           DefaultHttpSubscriber defaultHttpSubscriber) {
        DataCenter.getInstance().getMemberService().getTagList(RequestParams.getTagList(storeId, keyword, pageIndex, pageSize)).subscribe
                (defaultHttpSubscriber);
    }

    @Override
    public void createTag(String tagName, String storeId, DefaultHttpSubscriber
            defaultHttpSubscriber) {
        DataCenter.getInstance().getMemberService().createTag(RequestParams.getCreateTag(tagName,
                storeId)).subscribe(defaultHttpSubscriber);

    }

    @Override
    public void getStoreList(String shopId, String pageSize,
                             DefaultHttpSubscriber defaultHttpSubscriber) {
        // pageSize is a String here, unlike the int page sizes of the other list calls, and no
        // page index is sent.
        DataCenter.getInstance().getMemberService().getStoreList(RequestParams
                .getMemberStoreList(shopId, pageSize)).subscribe(defaultHttpSubscriber);
    }
}
