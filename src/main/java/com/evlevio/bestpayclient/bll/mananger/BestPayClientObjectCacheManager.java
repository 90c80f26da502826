package com.evlevio.bestpayclient.bll.mananger;

import com.evlevio.bestpayclient.network.bean.response.ActivityEntry;
import com.evlevio.bestpayclient.network.bean.response.AreaInfo;
import com.evlevio.util.FileCache;

import java.util.ArrayList;

/**
 * 对象缓存
 */
public class BestPayClientObjectCacheManager {

    /**
     * 保存区域信息
     */
    public static FileCache<ArrayList<AreaInfo>> provincesList = new FileCache<ArrayList<AreaInfo>>("provincesList");

    /**
     * 保存活动数据
     */
    public static FileCache<ArrayList<ActivityEntry>> activityList = new FileCache<ArrayList<ActivityEntry>>("activityList");
    /**
     * 保存已查看活动的id列表
     */
    public static FileCache<ArrayList<String>> activityNotNewIDList = new FileCache<ArrayList<String>>("activityNotNewIDList");


}
