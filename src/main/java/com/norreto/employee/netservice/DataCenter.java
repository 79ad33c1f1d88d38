/*
 * Process-wide registry for the network layer: one eagerly created instance holds the Application,
 * the base URL and one object for each of the five data services. Callers reach everything through
 * getInstance(). init and setBaseUrl store values that the later getters return, and the service
 * getters hand out the same shared objects, typed by their interfaces.
 */
package com.norreto.employee.netservice;

import android.app.Application;

import com.norreto.employee.netservice.dataservice.ICourseService;
import com.norreto.employee.netservice.dataservice.ILoginService;
import com.norreto.employee.netservice.dataservice.IMemberService;
import com.norreto.employee.netservice.dataservice.IMessageService;
import com.norreto.employee.netservice.dataservice.IScheduleService;
import com.norreto.employee.netservice.dataservice.impl.CourseService;
import com.norreto.employee.netservice.dataservice.impl.LoginService;
import com.norreto.employee.netservice.dataservice.impl.MemberService;
import com.norreto.employee.netservice.dataservice.impl.MessageService;
import com.norreto.employee.netservice.dataservice.impl.ScheduleService;

public class DataCenter {
    /**
     * Created when the class loads, so the five service fields below are built before init or
     * setBaseUrl has run.
     */
    private static DataCenter instance = new DataCenter();
    private Application app;
    private String baseUrl;

    private CourseService courseService = new CourseService();
    private LoginService loginService = new LoginService();
    private MemberService memberService = new MemberService();
    private MessageService messageService = new MessageService();
    private ScheduleService scheduleService = new ScheduleService();

    public static DataCenter getInstance() {
        return instance;
    }

    private DataCenter() {
    }

    public void init(Application app) {
        this.app = app;
    }

    public Application getApplication() {
        return app;
    }

    /**
     * ConfigVariable.BASE_URL copies this value only once, so calls made after ConfigVariable is
     * initialized never reach that constant.
     */
    public void setBaseUrl(String url) {
        this.baseUrl = url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public ICourseService getCourseService() {
        return courseService;
    }

    public ILoginService getLoginService() {
        return loginService;
    }

    public IMemberService getMemberService() {
        return memberService;
    }

    public IMessageService getMessageService() {
        return messageService;
    }

    public IScheduleService getScheduleService() {
        return scheduleService;
    }
}
