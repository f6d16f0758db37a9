/*
 * Request policy tied to an ad position id: how many requests to make and two timeouts, one for
 * parallel requests and one for a single request. It has getters and setters only and carries no
 * logic.
 */
package com.ralbevel.ad.sdk.config;

/**
 * 广告配置策略
 */
public class AdPolicyConfig extends BaseConfig {

    private Long id;
    private Long adPosId;
    private int requestNum; //请求个数
    private float parallelRequestTime; //并行请求超时时间
    private float requestTime; //请求超时时间

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(Long adPosId) {
        this.adPosId = adPosId;
    }

    public int getRequestNum() {
        return requestNum;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public float getParallelRequestTime() {
        return parallelRequestTime;
    }

    public void setParallelRequestTime(float parallelRequestTime) {
        this.parallelRequestTime = parallelRequestTime;
    }

    public float getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(float requestTime) {
        this.requestTime = requestTime;
    }

}
