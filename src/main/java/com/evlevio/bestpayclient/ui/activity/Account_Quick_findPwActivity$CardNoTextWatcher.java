package com.evlevio.bestpayclient.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.db.CreditCard;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.util.ArrayList;

/**
 * 
 * EditText卡号的TextWatcher事件
 * 
 * 
 */
class Account_Quick_findPwActivity$CardNoTextWatcher implements TextWatcher
{
    final Account_Quick_findPwActivity activity;
    
    /** beforeTextChanged方法中输入框第一次的长度 */
    int beforeTextLength = 0;
    
    /** onTextChanged方法中输入框输入字符的长度 */
    int onTextLength = 0;
    
    /** 是否改变 */
    boolean isChanged = false;
    
    /** 得到光标的位置 */
    int location = 0;
    
    /** 收集数据 */
    private StringBuffer buffer = new StringBuffer();
    
    /** 空格个数 */
    int konggeNumberB = 0;
    
    /**
     * Consulted only at the end. While the digits are fewer than matchLength and containsStr finds
     * them in this list, the prompt stays hidden.
     */
    final ArrayList list;
    
    CreditCard cardBean;

    Account_Quick_findPwActivity$CardNoTextWatcher(Account_Quick_findPwActivity activity, ArrayList list)
    {
        cardBean = null;
        this.activity = activity;
        this.list = list;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // 在输入框文本正在改变的时候就可以得到输入框的长度,非常方便我们手动添加分割线
        onTextLength = s.length();
        // beforeTextChanged has just emptied buffer, so after this append it holds exactly the new
        // text.
        buffer.append(s.toString());
        // isChanged flips rather than being set. The setText in afterTextChanged re-enters this
        // watcher while isChanged is still true, so the nested call clears it and the nested
        // afterTextChanged skips reformatting. Texts of 3 or fewer characters are never
        // reformatted.
        if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged)
        {
            isChanged = true;
        }
        else
        {
            isChanged = false;
        }
    }
    
    // 监听文本输入框内容的变化
    @Override
    public void afterTextChanged(Editable s)
    {
        try
        {
            if (isChanged)
            {
                
                location = activity.etFindpwCardNo.getSelectionEnd();
                // 每四位数字后加入空格分隔 format: 3436 1234 1234 1234
                int index = 0;
                int position = location; // 记录下标，（其实就是光标位置）
                // Removing a space leaves index in place, so consecutive spaces are all removed.
                while (index < buffer.length())
                { // 先去掉所有空格
                    if (buffer.charAt(index) == ' ')
                    {
                        buffer.deleteCharAt(index);
                    }
                    else
                    {
                        index++;
                    }
                }
                index = 0;
                int trueIndex = 0; // 插入的空格个数
                // Inserting at 4, 9, 14 and 19 gives groups of four, because each insert shifts
                // the later digits right by one. At most four spaces are added, so digits past the
                // twentieth stay ungrouped. Example: 12345678 becomes 1234 5678 with trueIndex 1.
                while (index < buffer.length())
                {
                    if (index == 4 || index == 9 || index == 14 || index == 19)
                    {
                        buffer.insert(index, ' ');
                        trueIndex++;
                        
                    }
                    index++;
                }
                // Only a net gain of spaces moves the caret. Example: 1234 plus a typed 5 gives
                // 1234 5; konggeNumberB was 0 and trueIndex is 1, so the caret goes from 5 to 6.
                if (trueIndex > konggeNumberB)
                { // 新增了空格时，光标后移相应位数
                    position += (trueIndex - konggeNumberB);
                }
                String con = buffer.toString();
                // Clamp to the new text so setSelection stays in range.
                if (position > con.length())
                {
                    position = con.length();
                }
                else if (position < 0)
                {
                    position = 0;
                }
                // Once the number is valid and not ambiguous between duplicate cards, anything
                // typed past mLenth is cut off.
                if (position > activity.mLenth)
                {
                    if ((activity.isValidity2CardNo && !activity.has_duplicate_data))
                    {
                        activity.etFindpwCardNo.setSelection(activity.mLenth);
                        buffer.delete(activity.mLenth, position);

                        con = buffer.toString();
                    }
                }
                // This setText re-enters all three callbacks; the isChanged flip in onTextChanged
                // keeps the nested pass from reformatting.
                activity.etFindpwCardNo.setText(con);

                if (position < activity.mLenth)
                {
                    // A caret in the first group has no separator before it, so the unshifted
                    // location is kept.
                    if (location >= 4)
                    {
                        activity.etFindpwCardNo.setSelection(position);
                        Log.i("location =", "" + position);
                    }
                    else
                    {
                        activity.etFindpwCardNo.setSelection(location);
                        Log.i("position =", "" + location);
                    }
                }
                else
                {
                    // A duplicate bin leaves the final length open, so the caret is not limited to
                    // mLenth.
                    if (activity.isMatch && activity.has_duplicate_data)
                    {
                        activity.etFindpwCardNo.setSelection(position);
                    }
                    else if (activity.isMatch && !activity.has_duplicate_data)
                    {
                        
                        activity.etFindpwCardNo.setSelection(activity.mLenth);
                    }
                    else
                    {
                        // Without a match the caret is capped at MAX_CARD_LEN plus the four
                        // separators inserted above.
                        if (position >= activity.MAX_CARD_LEN + 4)
                        {
                            activity.etFindpwCardNo.setSelection(activity.MAX_CARD_LEN + 4);
                        }
                        else
                        {
                            activity.etFindpwCardNo.setSelection(position);
                        }
                    }
                    
                }
                isChanged = false;
            }
            // Matching runs on every change, including the nested one from setText, on the text
            // with invalid characters removed.
            String content = s.toString();
            content = Util.deleteInvalidCharacter(content);
            int length = content.length();
            // Fewer than 3 characters, or fewer than the bin already matched, cannot keep a match.
            if (length < 3 || length < activity.matchLength)
            {
                activity.isMatch = false;
                activity.controlPromptShow(false, "", activity.tvFindpwCardNoPrompt, activity.ll_layout_need_01);
            }
            
            // Editing away from the matched bin drops the match. Overwriting bankMatchSuccess
            // keeps this check failing until a new bin is matched.
            if (!content.startsWith(activity.bankMatchSuccess))
            {
                activity.isMatch = false;
                activity.bankMatchSuccess = "aaaaa";
            }
            
            // Likewise, leaving the duplicate bin's prefix clears the pending duplicate and its
            // card.
            if (!content.startsWith(activity.prefixMatch))
            {
                activity.has_duplicate_data = false;
                activity.prefixMatch = "abc";
                cardBean = null;
            }
            
            // From 3 to 10 characters the whole input is tried as a bin.
            if (2 < length && length < 11)
            {
                if (!activity.isMatch)
                {
                    content = Util.deleteInvalidCharacter(s.toString());
                    if (activity.containsStr(content, activity.debitCards))
                    {
                        CreditCard cardBean1 = activity.checkSupport(content, activity.debitCards);
                        if (cardBean1 != null)
                        {
                            CreditCard cardBean2 = activity.checkSupport(content, activity.duplicatedebitCards);
                            
                            // The bin is shared by cards of different lengths, so the match is
                            // held back until the length settles. cardBean remembers the
                            // candidate.
                            if (cardBean2 != null && activity.checkDuplicate(cardBean1))
                            {// 存在重复卡
                                activity.has_duplicate_data = true;
                                activity.prefixMatch = cardBean2.getCardBin();// 这个是用来判断，用户是否继续输入

                                cardBean = cardBean1;
                            }

                            // Otherwise the card is unique, so its total length, digit count and
                            // bin are committed.
                            if (cardBean2 == null || !activity.has_duplicate_data)
                            {

                                activity.isMatch = true;
                                activity.controlPromptShow(false, "", activity.tvFindpwCardNoPrompt, activity.ll_layout_need_01);
                                activity.mLenth = activity.getTotalLength(cardBean1.getCardBit());
                                activity.cardLenth = cardBean1.getCardBit();
                                activity.bankMatchSuccess = cardBean1.getCardBin();
                                activity.matchLength = cardBean1.getCardBin().length();// 存入
                                activity.has_duplicate_data = false;

                            }
                        }
                    }
                    else
                    {
                        // No bin matches and no duplicate is pending, so the card is reported as
                        // unsupported.
                        if (!activity.has_duplicate_data)
                        {
                            activity.isMatch = false;
                            activity.controlPromptShow(true,
                                    activity.getResources().getString(R.string.findpw_nonsupport_card_prompt),
                                    activity.tvFindpwCardNoPrompt,
                                    activity.ll_layout_need_01);
                            activity.isValidity2CardNo = false;
                        }
                        
                    }
                    
                }
            }
            
            // With 4 or more characters, prefixes are tried longest first, from at most 11 down to
            // 3. Example: 16 digits tries lengths 11, 10, down to 3, and stops at the first
            // supported bin.
            if (content.length() >= 4)
            {
                if (!activity.isMatch)
                {
                    int num = content.length();
                    if (num >= 11)
                    {
                        num = 11;
                    }
                    
                    while (num >= 3)
                    {
                        String prefix = Util.deleteInvalidCharacter(content.substring(0, num));
                        
                        if (activity.containsStr(prefix, activity.debitCards))
                        {
                            CreditCard cardBean1 = activity.checkSupport(prefix, activity.debitCards);
                            if (cardBean1 != null)
                            {
                                CreditCard cardBean2 = activity.checkSupport(prefix, activity.duplicatedebitCards);
                                
                                if (cardBean2 != null && activity.checkDuplicate(cardBean1))
                                {// 存在重复卡
                                    
                                    activity.has_duplicate_data = true;
                                    activity.prefixMatch = cardBean2.getCardBin();// 这个是用来判断，用户是否继续输入
                                    

                                    cardBean = cardBean1;
                                }

                                // A pending duplicate ends the search without committing a length.
                                if (cardBean2 != null && activity.has_duplicate_data)
                                {
                                    
                                    break;
                                }
                                activity.isMatch = true;
                                activity.has_duplicate_data = false;
                                activity.controlPromptShow(false, "", activity.tvFindpwCardNoPrompt, activity.ll_layout_need_01);
                                activity.mLenth = activity.getTotalLength(cardBean1.getCardBit());
                                activity.cardLenth = cardBean1.getCardBit();
                                
                                activity.matchLength = cardBean1.getCardBin().length();// 存入
                                activity.bankMatchSuccess = cardBean1.getCardBin();
                                break; // 这儿千万要注意 这个break 不加的话后面会传参数过掉上面的设置。
                            }
                        }
                        else
                        {
                            // A miss shows the unsupported prompt, but a shorter prefix that
                            // matches later in the loop hides it again.
                            if (!activity.has_duplicate_data)
                            {
                                activity.isMatch = false;
                                activity.controlPromptShow(true,
                                        activity.getResources().getString(R.string.findpw_nonsupport_card_prompt),
                                        activity.tvFindpwCardNoPrompt,
                                        activity.ll_layout_need_01);
                                activity.isValidity2CardNo = false;

                            }
                            
                        }
                        num--;
                        
                    }
                    
                }
            }
            
            // A pending duplicate is settled by digit count: the input must be exactly as long as
            // one of the cards that share this bin.
            if (activity.has_duplicate_data && cardBean != null)
            {// 优先判断重卡
                
                if (length == cardBean.getCardBit())
                {
                    
                    // 如果条件满足，那么就是输入的是一个重复卡的号码。
                    
                    activity.isMatch = true;
                    activity.controlPromptShow(false, "", activity.tvFindpwCardNoPrompt, activity.ll_layout_need_01);
                    activity.mLenth = activity.getTotalLength(cardBean.getCardBit());
                    activity.cardLenth = cardBean.getCardBit();
                    activity.bankMatchSuccess = cardBean.getCardBin();
                    activity.matchLength = cardBean.getCardBin().length();// 存入
                }
                else
                {
                    // 输入长度与此卡位数不同
                    boolean find = false;
                    // Other cards with the same bin may have a different length. The first whose
                    // digit count equals the input wins.
                    for (CreditCard bean : activity.duplicatedebitCards)
                    {// 这里判断是否还有卡符合输入的卡
                        if (bean.getCardBin().equals(cardBean.getCardBin()))
                        {
                            
                            if (length == bean.getCardBit())
                            {// 如果条件满足，那么输入的值是一个重复卡的值
                                
                                activity.isMatch = true;
                                activity.controlPromptShow(false,
                                        "",
                                        activity.tvFindpwCardNoPrompt,
                                        activity.ll_layout_need_01);
                                activity.mLenth = activity.getTotalLength(bean.getCardBit());
                                activity.cardLenth = bean.getCardBit();
                                activity.bankMatchSuccess = bean.getCardBin();
                                activity.matchLength = bean.getCardBin().length();// 存入
                                find = true;
                                break;
                            }
                        }
                        
                    }
                    // No card with this bin has this length, so the match is withdrawn without
                    // showing the unsupported prompt.
                    if (!find)
                    {// 找不符合了。。。那么就说明没有任何一张卡与之匹配。。
                        

                        activity.isMatch = false;
                        activity.controlPromptShow(false, "", activity.tvFindpwCardNoPrompt, activity.ll_layout_need_01);
                        activity.isValidity2CardNo = false;
                    }
                }
            }
            
            if (activity.isMatch)
            {// 如果已经匹配成功，那么判断有没有等于我们规定的个数；
                // This compares the displayed text, spaces included, so mLenth is measured on the
                // formatted form.
                if (activity.etFindpwCardNo.getText().toString().trim().length() == activity.mLenth)
                {
                    activity.isValidity2CardNo = true;
                    activity.controlPromptShow(false, "", activity.tvFindpwCardNoPrompt, activity.ll_layout_need_01);
                    
                }
                else
                {

                    activity.isValidity2CardNo = false;
                }
                
            }
            // The submit button needs a match plus all seven field flags.
            if (activity.isMatch)
            {
                activity.tempVal = activity.checkPublicFormComplete(activity.isValidity2CardNo,
                        activity.isValidity2Realname,
                        activity.isValidity2IdCard,
                        activity.isValidity2TelePhone,
                        activity.isValidity2VerifyNo,
                        activity.isValidity2NewPw,
                        activity.isValidity2ReNewPw);
                activity.setBtnSubmitShowAndListener(activity.tempVal, activity.btnFindpwSubmit);
            }
            else
            {
                activity.setBtnSubmitShowAndListener(false, activity.btnFindpwSubmit);
            }
            if (Util.deleteInvalidCharacter(activity.etFindpwCardNo.getText().toString()).length() < activity.matchLength)
            {// 如果小于匹配的位数，并且存在list中，那么就不进行提示
                if (activity.containsStr(Util.deleteInvalidCharacter(activity.etFindpwCardNo.getText().toString()), list))
                {
                    activity.controlPromptShow(false, "", activity.tvFindpwCardNoPrompt, activity.ll_layout_need_01);
                    
                }
                
            }
        }
        catch (IndexOutOfBoundsException e)
        {
            // Recovery keeps the first 13 characters of the cleaned input, re-spaced, and shows
            // the realname_card_no_prompt2 message.
            if (buffer != null)
            {
                activity.etFindpwCardNo.setText(Util.addBlankSpace(Util.deleteInvalidCharacter(buffer.toString())
                        .substring(0, 13)));
            }
            
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.realname_card_no_prompt2),
                    Toast.LENGTH_SHORT).show();
        }
    }
    
    // 在文本修改前就可以得到输入框输入字符的长度
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Clearing buffer here makes the append in onTextChanged hold only the new text.
        beforeTextLength = s.length();
        if (buffer.length() > 0)
        {
            buffer.delete(0, buffer.length());
        }
        // Counts the spaces before the edit. afterTextChanged moves the caret by however many
        // spaces its formatting adds beyond this count.
        konggeNumberB = 0;
        for (int i = 0; i < s.length(); i++)
        {
            if (s.charAt(i) == ' ')
            {
                konggeNumberB++;
            }
        }
    }
    
}
