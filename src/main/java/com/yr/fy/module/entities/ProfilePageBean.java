package com.yr.fy.module.entities;

import java.util.List;

/**
 * A home page: its owner's profile and shares. Gson reads the types the subclass names.
 */
public abstract class ProfilePageBean<I extends ProfileBean, S extends ReleaseResponseBean.Share> {
    private I myInfo;
    private List<S> followerShare;

    public I getMyInfo() {
        return myInfo;
    }

    public List<S> getFollowerShare() {
        return followerShare;
    }
}
