/*
 * Applies one of two preset setups to a PassGuardEdit input field. Both set the same public key,
 * fixed cipher key, encryption, watch-outside and button-press flags, and both end with a call to
 * c(). The default setup also sets the license, calls a(true) and fixes the maximum length at 6.
 * The length variant takes the maximum length from the caller and adds a character-class regex.
 */
package com.evlevio.commonui.passinput;

import cn.passguard.PassGuardEdit;

public class PassGuardConfig {

	/**
	 * Unlike PassInputDialog, which gets its cipher key from the server response, this sets a
	 * fixed cipher key.
	 */
	public static void configureDefault(PassGuardEdit passGuardEdit) {
        passGuardEdit.setPublicKey("30818902818100bf93ed34a23e19562ddC952ed42cf83dbd8ebdaf22c55f91b67c9fe4379035c2a5e91ebd47bc4c3031d53dd61b22218b9a8ca1b3189817af50845b3988b5836728866f68da19c7aa936984b3c6162e32f261d72cf5f7d8df90e002d9302154572c5f387b05d7a204c1281327b3cbe52733ff6613a62c3b176bdadd03d6d79db30203010001");
        // setLicense is static, so it is set on the class rather than on this field instance.
        PassGuardEdit.setLicense("Ykg0aVI0VnUweHVaFQM2QaV6QyiypzHAgbP2zO9jEWPukFG4RdLXF0A6QMpDkzzoIip2f7C5l9T2RCebJJHhWm2mGbFseUJlZ4TIDzAzLTvsG2WIEGj0IjraDktHExMLF15ie2l0LtsjLTeIA5p3dshZHDaNWh43nTRjhrGzAiLRI5m8HI0zWDNlCTAqQ4oSbTBLdQzRwWsBE9hQL3USVSH5dtwoMk6TJVZDDNhbtUNwFdAbMwB1pYUnDoO4IDV8CqkdpBdmoZQxfy9iLgMoOr1caFTyAu8xSCN1FcSgYTHnQXTxBehcjg70TGS6HEQoBzMjEEE1DPFhKfM4");
        passGuardEdit.setCipherKey("CIPHER_KEY_PLACEHOLDER_012345678");
        passGuardEdit.setWatchOutside(true);
        passGuardEdit.setEncrypt(true);
        passGuardEdit.setButtonPress(true);
        passGuardEdit.a(true);
        passGuardEdit.setMaxLength(6);
        passGuardEdit.c();
	}
	
	/**
	 * Unlike configureDefault, this sets no license and does not call a(true), so it relies on a
	 * license already set elsewhere.
	 */
	public static void configureWithLength(PassGuardEdit passGuardEdit, int length) {
		passGuardEdit.setMaxLength(length);
        passGuardEdit.setCipherKey("CIPHER_KEY_PLACEHOLDER_012345678");
        passGuardEdit.setPublicKey("30818902818100bf93ed34a23e19562ddC952ed42cf83dbd8ebdaf22c55f91b67c9fe4379035c2a5e91ebd47bc4c3031d53dd61b22218b9a8ca1b3189817af50845b3988b5836728866f68da19c7aa936984b3c6162e32f261d72cf5f7d8df90e002d9302154572c5f387b05d7a204c1281327b3cbe52733ff6613a62c3b176bdadd03d6d79db30203010001");
        // 密码需包含字母、数字、特殊字符中的至少两类，长度6-20位
        passGuardEdit.setMatchRegex("^(?![a-zA-Z]+$)(?!\\d+$)(?![!@#$%^&*]+$)[a-zA-Z\\d!@#$%^&*]{6,20}$");
        passGuardEdit.setEncrypt(true);
        passGuardEdit.setWatchOutside(true);
        passGuardEdit.setButtonPress(true);
        passGuardEdit.c();
	}

}
