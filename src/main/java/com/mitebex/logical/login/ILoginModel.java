package com.mitebex.logical.login;

import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;

/**
 * Account, profile and token requests for the signed-in user. No method returns a value, so each
 * result or failure reaches the caller only through the subscriber passed in. For login, the type
 * decides how pWord is read: 0 means a verification code, and any other value means a password.
 */
public interface ILoginModel {
    /**
     * 用户登陆
     *
     * @param accountNumber 账户
     * @param pWord         密码或验证码
     * @param type          账户登录方式
     * @param subscriber    回调
     */
    void login(String accountNumber, String pWord, int type, DefaultHttpSubscriber subscriber);

    /**
     * 获取验证码
     *
     * @param mobile     手机号
     * @param type       验证码类型
     * @param subscriber 回调
     */
    void getVCode(String mobile, String type, DefaultHttpSubscriber subscriber);

    /**
     * 获取商家列表
     *
     * @param subscriber 回调
     */
    void getMerchants(DefaultHttpSubscriber subscriber);

    /**
     * 获取用户信息
     *
     * @param userId     商家id
     * @param subscriber 回调
     */
    void getUserInfo(String userId, DefaultHttpSubscriber subscriber);

    /**
     * 获取用户详情
     *
     * @param subscriber 回调
     */
    void getUserProfile(DefaultHttpSubscriber subscriber);

    /**
     * 获取七牛token
     *
     * @param subscriber 回调
     */
    void getQiNiuToken(DefaultHttpSubscriber subscriber);

    /**
     * 更新或添加用户信息
     *
     * @param nickname           昵称
     * @param avatar             头像
     * @param gender             性别 1男 0女
     * @param birthday           生日 2017-10-12
     * @param mobile             电话
     * @param email              邮箱
     * @param address            地址
     * @param identificationcard 身份证
     * @param introduction       简介
     * @param subscriber         回调
     */
    void updateUserProfile(String nickname, String avatar, String gender, String birthday,
                           String mobile, String email, String address, String identificationcard,
                           String introduction, DefaultHttpSubscriber subscriber);

    /**
     * 修改用户密码
     *
     * @param oldPwd     旧密码
     * @param newPwd     新密码
     * @param subscriber 回调
     */
    void updatePassword(String oldPwd, String newPwd, DefaultHttpSubscriber subscriber);
}
