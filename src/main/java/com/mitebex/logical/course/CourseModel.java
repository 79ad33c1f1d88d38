/*
 * Implements ICourseModel by turning each call's arguments into request parameters with a
 * RequestParams helper, passing them to the course service from DataCenter's shared instance, and
 * subscribing the caller's DefaultHttpSubscriber to what that service returns. It holds no state
 * of its own, and results reach the caller only through that subscriber.
 */
package com.mitebex.logical.course;

import com.norreto.employee.netservice.DataCenter;
import com.norreto.employee.netservice.requstparams.RequestParams;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;

import java.util.Map;

public class CourseModel implements ICourseModel {
    @Override
    public void getContractList(int pageNum, int pageSize, String status, DefaultHttpSubscriber calllback){
        // The status argument goes to RequestParams.getContractList together with the paging
        // values; the interface calls this argument type.
        DataCenter.getInstance().getCourseService().getContractList(RequestParams.getContractList(pageNum,pageSize,status)).subscribe(calllback);
    }

    @Override
    public void getContractDetail(String contractID,DefaultHttpSubscriber calllback){
        DataCenter.getInstance().getCourseService().getContractDetail(RequestParams.getContractDetail(contractID)).subscribe(calllback);
    }

    @Override
    public void submitAppoint(String memberId,String coachId,String date,String time,DefaultHttpSubscriber calllback){
        // The date and time reach the builder as two separate strings.
        DataCenter.getInstance().getCourseService().submitAppoint(RequestParams.getAppointCourse(memberId,coachId,date,time)).subscribe(calllback);
    }

    @Override
    public void getStoreDetail(String storeId, DefaultHttpSubscriber calllback) {
        // The store id is passed through RequestParams.getStoreTime, not a builder named for store
        // details.
        DataCenter.getInstance().getCourseService().getStoreDetail(RequestParams.getStoreTime(storeId)).subscribe(calllback);
    }

    @Override
    public void getOpeningTime(String courseId, String coachId, String date, DefaultHttpSubscriber calllback) {
        // The builder named getUnEnableTime receives the same three values, in order, that the
        // service call for opening times uses.
        DataCenter.getInstance().getCourseService().getOpeningTime(RequestParams.getUnEnableTime(courseId, coachId, date)).subscribe(calllback);
    }

    @Override
    public void getPrivateCourseDetail(String memberId,DefaultHttpSubscriber calllback){
        // The member id is what goes to RequestParams.getCourseDetail; the interface names this
        // parameter id.
        DataCenter.getInstance().getCourseService().getPrivateCourseDetail(RequestParams.getCourseDetail(memberId)).subscribe(calllback);
    }

    @Override
    public void getTeamCourseDetail(String  cTeamId,DefaultHttpSubscriber calllback){
        DataCenter.getInstance().getCourseService().getTeamCourseDetail(RequestParams.getTeamDetail(cTeamId)).subscribe(calllback);
    }

    @Override
    public void getTeamMemberList(String cTeamId,DefaultHttpSubscriber calllback){
        DataCenter.getInstance().getCourseService().getTeamMemberList(RequestParams.getTMemberList(cTeamId)).subscribe(calllback);
    }

    @Override
    public void getUsedCourseList(String memberId, DefaultHttpSubscriber subscriber) {
        // The parameters are built by getContractEnableList from the member id alone.
        DataCenter.getInstance().getCourseService().getUsedCourseList(RequestParams.getContractEnableList(memberId)).subscribe(subscriber);
    }

    @Override
    public void getAssociatedCoach(String courseId, DefaultHttpSubscriber subscriber) {
        // Only the course id goes to getCoachList to select the coaches.
        DataCenter.getInstance().getCourseService().getAssociatedCoach(RequestParams.getCoachList(courseId)).subscribe(subscriber);
    }

    @Override
    public void updateReserved(String memberId, String reservedId, String coachId,String resTiem, DefaultHttpSubscriber calllback) {
        // The four values pass to getUpdateReserved in the order memberId, reservedId, coachId,
        // resTiem.
        DataCenter.getInstance().getCourseService().updateReserved(RequestParams.getUpdateReserved(memberId,reservedId,coachId,resTiem)).subscribe(calllback);
    }

    @Override
    public void getReservedList(boolean isRefresh,Map<String, Object> params, DefaultHttpSubscriber callback) {
        // Unlike every other method here, no RequestParams builder is used: the caller's map and
        // isRefresh flag go straight to the service. The caller must therefore supply the map's
        // keys and values itself.
        DataCenter.getInstance().getCourseService().getReservedList(isRefresh,params).subscribe(callback);
    }

    @Override
    public void cancelReservedCourse(String memberId, String reservedCourseId, DefaultHttpSubscriber subscriber) {
        // The member id and reserved course id are passed to RequestParams.cancelCourse in that
        // order.
        DataCenter.getInstance().getCourseService().cancelReservedCourse(RequestParams.cancelCourse(memberId,reservedCourseId)).subscribe(subscriber);
    }
}
