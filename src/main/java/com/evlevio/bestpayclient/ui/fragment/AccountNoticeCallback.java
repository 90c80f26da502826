/*
 * Shows a notice from an ad-list response on the fragment's notice board. It gets the latest date
 * among the items from compareDate, then walks the list and passes to switchNotice each item whose
 * status is "00" and whose parsed date equals that date. When several items match, the calls
 * follow list order. A failure is ignored, and an empty list shows nothing.
 */
package com.evlevio.bestpayclient.ui.fragment;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.AdListResponse;
import com.evlevio.bestpayclient.network.bean.response.NoticeItem;
import com.evlevio.bestpayclient.util.DateUtil;

import java.util.Iterator;
import java.util.List;

class AccountNoticeCallback extends ResultCallback<AdListResponse> {
    final Account_MainFragment fragment;

    AccountNoticeCallback(Account_MainFragment frg) {
        super();
        fragment = frg;
    }

    @Override
    public void failed(String errorCode, String errorMessage)
    {
    }

    @Override
    public void success(AdListResponse response)
    {
        List<NoticeItem> list = response.getAdList();
        if (list.size() != 0)
        {
            long latestDate = fragment.compareDate(list);
            Iterator iterator = list.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                NoticeItem noticeitem = (NoticeItem)iterator.next();
                // Only the first value returned by DateUtil.parser is compared with compareDate's
                // result.
                long noticeDate = DateUtil.parser(noticeitem.getDate())[0];
                if (noticeitem.getStatus().equals("00") && noticeDate == latestDate)
                {
                    String title;
                    // A missing title falls back to a fixed heading, while the content is passed
                    // on unchanged.
                    if (noticeitem.getTitle() == null)
                        title = "\u8D26\u6237\u516C\u544A";
                    else
                        title = noticeitem.getTitle();
                    fragment.mNoticeBoard.switchNotice(true, title, noticeitem.getContent());
                }
            } while (true);
        }
    }
}
