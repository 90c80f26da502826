package com.evlevio.bestpayclient.network.bean.response;

public class BaseResponse2 {
}
