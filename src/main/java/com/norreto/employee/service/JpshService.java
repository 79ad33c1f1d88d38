/*
 * Declares an empty subclass of the JPush SDK's JCommonService, inheriting all its behaviour.
 */
package com.norreto.employee.service;

import cn.jpush.android.service.JCommonService;

public class JpshService extends JCommonService {
}
