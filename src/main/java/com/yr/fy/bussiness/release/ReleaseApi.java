/*
 * Public contract for the red-envelope payment check, reported to a DefaultAppActionListener.
 */
package com.yr.fy.bussiness.release;

import com.yr.fy.bussiness.DefaultAppActionListener;

public interface ReleaseApi {

    //判断是否可以支付红包
    public void checkRedEnvelop(DefaultAppActionListener defaultAppActionListener);

}
