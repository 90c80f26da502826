/*
 * Handles focus changes for four fields of the card form, telling them apart by view id. Each
 * branch updates its field's divider from hasFocus, shows its clear icon while focused and hides
 * it on blur. On blur each branch also checks the field and writes one activity flag: nameLocked,
 * personIdLocked, cvv2Ok or validityOk. The holder-name watcher reads these flags when it decides
 * whether submit is enabled.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.util.DeviceInfo;

class RealNameFocusListener implements View.OnFocusChangeListener {
	final AccountBindCardNextActivity activity;

	RealNameFocusListener(AccountBindCardNextActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int id = v.getId();
		if (id == AccountViewIds.et_realname_id_card) {
			activity.setDividerBackground(hasFocus, activity.idCardDivider);
			if (hasFocus) {
				// The limit drops to 18 before the spaces from the blur formatting are stripped,
				// so a grouped 20-character number shrinks back to 18.
				activity.setMaxLength(activity.idCardEdit, 18);
				activity.clearIdCardIcon.setVisibility(View.VISIBLE);
				String idNoFormat = DeviceInfo.removeWhitespace(activity.idCardEdit.getText().toString());
				activity.idCardEdit.setText(idNoFormat);
			} else {
				activity.clearIdCardIcon.setVisibility(View.GONE);
				String idNoText = activity.idCardEdit.getText().toString();
				String idNo = DeviceInfo.removeWhitespace(activity.idCardEdit.getText().toString());
				// Lengths other than 18 and 0 leave nameLocked as it was.
				int retryCount = idNo.length();
				if (retryCount == 18) {
					activity.nameLocked = true;
					// The limit rises to 20 before setText so the grouped text fits: 18 characters
					// plus two spaces.
					activity.setMaxLength(activity.idCardEdit, 20);
					StringBuffer idNoStringBuffer = new StringBuffer();
					idNoStringBuffer.append(idNoText.toString());
					// group the 18-digit ID number as 6-8-4
					for (int i = 0; i < idNoStringBuffer.length(); i++) {
						// Trace: the first space goes in at 6 and shifts the rest one place. The
						// insert at 15 then falls after the eighth character of the second group,
						// leaving groups of 6, 8 and 4.
						if (i == 6 || i == 15) {
							idNoStringBuffer.insert(i, ' ');
						}
					}
					activity.idCardEdit.setText(idNoStringBuffer.toString());
				} else if (retryCount == 0) {
					activity.nameLocked = false;
				}
			}
		} else if (id == AccountViewIds.et_realname_holder) {
			activity.setDividerBackground(hasFocus, activity.holderNameDivider);
			if (hasFocus) {
				activity.clearHolderNameIcon.setVisibility(View.VISIBLE);
			} else {
				activity.clearHolderNameIcon.setVisibility(View.GONE);
				// Text of only spaces counts as empty here, as it does in the text watcher.
				String personIdNo = DeviceInfo.removeWhitespace(activity.holderNameEdit.getText().toString());
				if (personIdNo.equals("")) {
					activity.personIdLocked = false;
				} else {
					activity.personIdLocked = true;
				}
			}
		} else if (id == AccountViewIds.et_realname_cvv2) {
			activity.setDividerBackground(hasFocus, activity.cvv2Divider);
			if (hasFocus) {
				activity.clearCvv2Icon.setVisibility(View.VISIBLE);
			} else {
				String cvv2 = DeviceInfo.removeWhitespace(activity.cvv2Edit.getText().toString());
				int retryCount = cvv2.length();
				activity.clearCvv2Icon.setVisibility(View.GONE);
				// Only a length of three or more sets cvv2Ok. Shorter input, empty
				// included, clears it.
				if (retryCount < 1) {
					activity.cvv2Ok = false;
				} else if (retryCount < 3) {
					activity.cvv2Ok = false;
				} else {
					activity.cvv2Ok = true;
				}
			}
		} else if (id == AccountViewIds.et_realname_validity) {
			activity.setDividerBackground(hasFocus, activity.validityDivider);
			if (hasFocus) {
				activity.clearValidityIcon.setVisibility(View.VISIBLE);
			} else {
				activity.clearValidityIcon.setVisibility(View.GONE);
				String validityDate = DeviceInfo.removeWhitespace(activity.validityEdit.getText().toString());
				// validityOk follows whether the validity field has any non-space text.
				if (validityDate.length() > 0) {
					activity.validityOk = true;
				} else {
					activity.validityOk = false;
				}
			}
		}
	}
}
