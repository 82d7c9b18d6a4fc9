/*
 * Lists the outcomes of an ad request, each paired with a fixed integer code, where every failure
 * or not-shown outcome is negative and the two success outcomes are positive.
 */
package com.valtaza.mobile.library.ad.constance;

public enum ADRequestStatus {
	    /**
	     * The negative codes fall into bands: -11 and -12 concern the request, -21 to -25 concern
	     * rendering or filling, and -30 to -34 cover ads that were cached, not shown or lacked a
	     * top Activity.
	     */
	    AD_REQUEST_FAILURE(-11),//请求异常
	    AD_REQUEST_TIMEOUT(-12),//请求超时
	    AD_RENDER_FAILURE(-21),// 渲染失败
	    AD_NO_RESULT(-22),//广告填充为空
	    AD_RENDER_TIMEOUT(-23),//渲染超时
	    AD_LOCAL_ERROR(-24),
	    AD_TIMEOUT(-25),
	    AD_NO_USED(-30),//已缓存，未展示
	    AD_LOADING_NO_ACTIVITY(-31),// 顶层Activity不存在
	    AD_WAITING_NO_ACTIVITY(-32),// 已准备展示，顶层Activity不存在
	    AD_RENDERING_NO_ACTIVITY(-33),// 正在渲染，顶层Activity不存在
	    AD_SHOWING(-34),
	    FAILURE(-1),
	    SUCCESS(1),
	    SUCCESS_SURPLUS(2);

	    public int status;

	    ADRequestStatus(int status){
	        this.status = status;
	    }

	    public int getStatus(){
	        return status;
	    }

}
