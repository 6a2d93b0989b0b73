package com.ixnotix.dingzang.utils.acache.cacheprovider.model;

import java.io.Serializable;

/**
 * A cached value with its lifetime in ms (-1: never expires) and the time it was saved.
 */
public class RealEntity<T> implements Serializable {
    private T data;
    private long lifeTime;
    private long updateDate;

    public RealEntity(T data, long lifeTime) {
        this.data = data;
        this.lifeTime = lifeTime;
    }

    public T getData() {
        return data;
    }

    public long getLifeTime() {
        return lifeTime;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}
