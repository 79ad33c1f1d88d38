/*
 * Holds one instance each of the login, message, schedule, course and member models, built
 * together in the constructor and handed out by plain getters. Callers reach the shared copy
 * through getModelService, so every model got that way comes from the same set.
 */
package com.mitebex.logical;

import com.mitebex.logical.course.CourseModel;
import com.mitebex.logical.login.LoginModel;
import com.mitebex.logical.member.MemberModel;
import com.mitebex.logical.message.MessageModel;
import com.mitebex.logical.schedule.ScheduleModel;

/**
 * Model的管理类
 */
public class ModelService {
    /**
     * Volatile, so a thread that reads a non-null value in getModelService also sees the models
     * the constructor assigned.
     */
    private static volatile ModelService modelService;
    private LoginModel loginModel;
    private MessageModel messageModel;
    private ScheduleModel scheduleModel;
    private CourseModel courseModel;
    private MemberModel memberModel;
    /**
     * Public, so calling new directly gives a separate set of models that is not shared with
     * getModelService.
     */
    public ModelService(){
        loginModel = new LoginModel();
        messageModel = new MessageModel();
        scheduleModel = new ScheduleModel();
        courseModel = new CourseModel();
        memberModel = new MemberModel();
    }

    public static ModelService getModelService(){
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building one.
        if(modelService == null) {
            synchronized (ModelService.class) {
                if (modelService == null) {
                    modelService = new ModelService();
                }
                return modelService;
            }
        }
        return modelService;
    }

    // 登录model
    public LoginModel getLoginModel(){
        return loginModel;
    }
    // 消息model
    public MessageModel getMessageModel(){
        return messageModel;
    }
    // 日程model
    public ScheduleModel getScheduleModel(){
        return scheduleModel;
    }
    // 课程model
    public CourseModel getCourseModel(){
        return courseModel;
    }
    // 会员model
    public MemberModel getMemberModel(){
        return memberModel;
    }
}
