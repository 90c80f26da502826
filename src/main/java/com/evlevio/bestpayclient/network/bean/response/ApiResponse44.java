package com.evlevio.bestpayclient.network.bean.response;

public class ApiResponse44 {
}
