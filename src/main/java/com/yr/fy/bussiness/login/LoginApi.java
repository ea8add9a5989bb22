/*
 * Package-private contract for the registration-code request and for login, each reporting to a
 * DefaultAppActionListener.
 */
package com.yr.fy.bussiness.login;

import com.yr.fy.bussiness.DefaultAppActionListener;
import com.yr.fy.module.entities.RegRequestBean;

interface LoginApi{

    public void getRegCode(RegRequestBean regRequestBean, DefaultAppActionListener defaultAppActionListener);

    public void login(String username, String password, DefaultAppActionListener defaultAppActionListener);
}
