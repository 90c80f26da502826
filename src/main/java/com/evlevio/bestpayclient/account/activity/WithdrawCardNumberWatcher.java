/*
 * Formats the withdrawal card number field into groups of four and identifies the card's bank from
 * its leading digits as the user types. beforeTextChanged and onTextChanged capture the old length
 * and the new text into digitBuffer. afterTextChanged regroups that buffer when formatting is set,
 * restores the cursor, then matches prefixes against the activity's otherCards, ownCards and
 * duplicateCards lists. The results go into shared activity state (checkedFlag, hasSelectedBank,
 * hasSelectedCard, cardMaxLength, cardMinLength, sampleText, counter, placeholderText), which
 * FocusDividerListener and AmountWatcher also read. That state decides the bank name shown, the
 * prompt text and whether the confirm button is enabled.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.bank.BankCard;
import com.evlevio.log.Logger;
import com.evlevio.util.DeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class WithdrawCardNumberWatcher implements android.text.TextWatcher {
	/**
	 * Field length before and after the latest change; previousLength < currentLength means text
	 * was added, and this decides which way the cursor steps past an inserted space.
	 */
	int previousLength;
	int currentLength;
	/**
	 * Set by onTextChanged when a length change of text longer than 3 characters needs regrouping;
	 * cleared once afterTextChanged has rewritten the field.
	 */
	boolean formatting;
	/**
	 * Candidate card when its prefix is shared with duplicateCards; its final bank is settled by
	 * digit count further down.
	 */
	BankCard matchedCard;
	int cursorPosition;
	/**
	 * Copy of the field's new text, taken in onTextChanged and emptied in beforeTextChanged, so it
	 * holds only the result of the current change.
	 */
	private StringBuffer digitBuffer;
	int spaceCount;
	final WithdrawCashToOtherActivity activity;

	WithdrawCardNumberWatcher(WithdrawCashToOtherActivity activity) {
		this.activity = activity;
		previousLength = 0;
		currentLength = 0;
		formatting = false;
		matchedCard = null;
		cursorPosition = 0;
		digitBuffer = new StringBuffer();
		spaceCount = 0;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		try {
			String spacedText;
			if (formatting) {
				// typedCursor keeps the cursor position in the text as typed, before spaces are
				// regrouped.
				cursorPosition = activity.cardNumberInput.getSelectionEnd();
				int typedCursor = cursorPosition;
				int pos = 0;
				// pos advances only when nothing was deleted, so runs of adjacent spaces are all
				// removed.
				do {
					if (pos >= digitBuffer.length())
						break;
					if (digitBuffer.charAt(pos) == ' ')
						digitBuffer.deleteCharAt(pos);
					else
						pos++;
				} while (true);
				// Regroup the digits in blocks of four separated by spaces
				List<Integer> list = new ArrayList<Integer>();
				int spacesInserted = 0;
				for (int index = 0; index < digitBuffer.length(); index++)
					if (index == 4 || index == 9 || index == 14 || index == 19) {
						digitBuffer.insert(index, ' ');
						spacesInserted++;
						// The insert points 4, 9, 14 and 19 count the spaces already added, so
						// "1234567890" becomes "1234 5678 90" and list holds 5 and 10, the
						// positions right after each space.
						list.add(index + 1);
					}

				// A cursor that lands right after an inserted space moves one step forward when
				// the text grew and one step back when it shrank.
				if (list.contains(cursorPosition))
					if (previousLength < currentLength)
						cursorPosition++;
					else
						cursorPosition--;
				spacedText = digitBuffer.toString();
				// The cursor is clamped into 0 through the regrouped text's length so that
				// setSelection gets a valid index.
				if (cursorPosition > spacedText.length())
					cursorPosition = spacedText.length();
				else if (cursorPosition < 0)
					cursorPosition = 0;
				// For a complete recognized card with no ambiguous bank pending, characters past
				// cardMaxLength are dropped from the buffer.
				if (cursorPosition > activity.cardMaxLength
						&& activity.hasSelectedCard && !activity.hasSelectedBank) {
					activity.cardNumberInput.setSelection(activity.cardMaxLength);
					digitBuffer.delete(activity.cardMaxLength, cursorPosition);
					spacedText = digitBuffer.toString();
				}
				activity.cardNumberInput.setText(spacedText);
				// Below cardMaxLength the regrouped cursor is used, except when the typed cursor
				// was within the first four characters: no space precedes it there, so it is kept
				// as is. Otherwise the cursor goes to cardMaxLength for a recognized card with no
				// pending ambiguity, or is capped at cardLength + 4 when no bank is recognized.
				if (cursorPosition < activity.cardMaxLength) {
					if (typedCursor >= 4) {
						activity.cardNumberInput.setSelection(cursorPosition);
						Logger.logInfo("location =", cursorPosition + "");
					} else {
						activity.cardNumberInput.setSelection(typedCursor);
						Logger.logInfo("position =", typedCursor + "");
					}
				} else if (activity.checkedFlag) {
					if (!activity.hasSelectedBank)
						activity.cardNumberInput.setSelection(activity.cardMaxLength);
					else
						activity.cardNumberInput.setSelection(cursorPosition);
				} else if (cursorPosition >= activity.cardLength + 4)
					activity.cardNumberInput.setSelection(activity.cardLength + 4);
				else
					activity.cardNumberInput.setSelection(cursorPosition);
				formatting = false;
			}
			// From here on lengths count characters without spaces; digitCount is that length.
			String digits = DeviceInfo.removeWhitespace(editable.toString());
			int digitCount = digits.length();
			// Fewer than 3 digits, or fewer than counter (the length of the last matched prefix),
			// means the number can no longer carry the recognized bank, so recognition and the
			// bank name are reset.
			if (digitCount < 3 || digitCount < activity.counter) {
				activity.checkedFlag = false;
				activity.bankNameEdit.setText("");
				activity.showTextOrHide(false, "", activity.bankCardPromptText);
			}
			// sampleText is the recognized bank's prefix. When the number stops starting with it,
			// it is replaced by a string of letters that a typed number cannot start with, so this
			// reset repeats until a new match sets it.
			if (!digits.startsWith(activity.sampleText)) {
				activity.checkedFlag = false;
				activity.sampleText = "aaaaa";
				activity.bankNameEdit.setText("");
			}
			// placeholderText plays the same role for a pending ambiguous prefix; losing it clears
			// hasSelectedBank and matchedCard.
			if (!digits.startsWith(activity.placeholderText)) {
				activity.hasSelectedBank = false;
				activity.placeholderText = "abc";
				matchedCard = null;
			}
			// With 3 to 10 digits and no bank recognized, the whole number is tried as a prefix. A
			// hit in otherCards recognizes the bank, a hit only in ownCards shows
			// nonsupport_creditcard, and no hit shows prompt_nonsupport_card.
			if (2 < digitCount && digitCount < 11 && !activity.checkedFlag) {
				String number = DeviceInfo.removeWhitespace(editable.toString());
				if (activity.containsCardPrefix(number, activity.otherCards)) {
					BankCard otherCard = activity.findCardByNumber(number,
									activity.otherCards);
					if (otherCard != null) {
						BankCard duplicateCard = activity.findCardByNumber(number,
										activity.duplicateCards);
						// If duplicateCards also holds the number and hasConflictingCard reports a
						// clash, the bank is left undecided. hasSelectedBank marks the ambiguity,
						// and matchedCard waits for the length check below.
						if (duplicateCard != null && activity.hasConflictingCard(otherCard)) {
							activity.hasSelectedBank = true;
							activity.placeholderText = duplicateCard.getPrefix();
							matchedCard = otherCard;
						}
						if (duplicateCard == null || !activity.hasSelectedBank) {
							activity.checkedFlag = true;
							activity.showTextOrHide(false, "", activity.bankCardPromptText);
							activity.bankNameEdit.setText(otherCard.getBankName().toString());
							// selectionIndex derives cardMaxLength from the card length, and that
							// value is later compared with the field's text length. cardMinLength
							// keeps the plain card length, which the paste toast shows.
							activity.cardMaxLength = activity.selectionIndex(											otherCard.getCardLength());
							activity.cardMinLength = otherCard.getCardLength();
							activity.sampleText = otherCard.getPrefix();
							activity.counter = otherCard.getPrefix().length();
							activity.hasSelectedBank = false;
						}
					}
				} else if (!activity.hasSelectedBank)
					if (activity.containsCardPrefix(number, activity.ownCards)) {
						BankCard ownCard = activity.findCardByNumber(number,
										activity.ownCards);
						if (ownCard != null) {
							activity.checkedFlag = false;
							activity.bankNameEdit.setText("");
							activity.showTextOrHide(true, activity.getResources()
											.getString(StringResourceIds.nonsupport_creditcard),
											activity.bankCardPromptText);
							activity.hasSelectedCard = false;
							activity.cardMaxLength = activity.selectionIndex(											ownCard.getCardLength());
							activity.cardMinLength = ownCard.getCardLength();
							activity.counter = ownCard.getPrefix().length();
						}
					} else {
						activity.checkedFlag = false;
						activity.bankNameEdit.setText("");
						activity.showTextOrHide(true, activity.getResources()
										.getString(StringResourceIds.prompt_nonsupport_card),
										activity.bankCardPromptText);
						activity.hasSelectedCard = false;
					}
			}
			// Try ever shorter prefixes of the number until a known bank matches
			if (digits.length() >= 4 && !activity.checkedFlag) {
				int length = digits.length();
				int prefixLength;
				if (length >= 11)
					prefixLength = 11;
				else
					prefixLength = length;
				while (prefixLength >= 3) {
					String prefix = DeviceInfo.removeWhitespace(digits.substring(0, prefixLength));
					if (activity.containsCardPrefix(prefix, activity.otherCards)) {
						BankCard otherCard = activity.findCardByNumber(prefix,
										activity.otherCards);
						if (otherCard != null) {
							BankCard duplicateCard = activity.findCardByNumber(prefix,
											activity.duplicateCards);
							if (duplicateCard != null
									&& activity.hasConflictingCard(otherCard)) {
								activity.hasSelectedBank = true;
								activity.placeholderText = duplicateCard.getPrefix();
								matchedCard = otherCard;
							}
							if (duplicateCard == null || !activity.hasSelectedBank) {
								activity.checkedFlag = true;
								activity.hasSelectedBank = false;
								activity.showTextOrHide(false, "", activity.bankCardPromptText);
								activity.bankNameEdit.setText(otherCard.getBankName().toString());
								activity.cardMaxLength = activity.selectionIndex(												otherCard.getCardLength());
								activity.cardMinLength = otherCard.getCardLength();
								activity.counter = otherCard.getPrefix().length();
								activity.sampleText = otherCard.getPrefix();
							}
							break;
						}
					} else if (!activity.hasSelectedBank)
						if (activity.containsCardPrefix(prefix, activity.ownCards)) {
							BankCard ownCard = activity.findCardByNumber(prefix,
											activity.ownCards);
							if (ownCard != null) {
								activity.checkedFlag = false;
								activity.bankNameEdit.setText("");
								activity.showTextOrHide(true, activity.getResources()
												.getString(StringResourceIds.nonsupport_creditcard),
												activity.bankCardPromptText);
								activity.hasSelectedCard = false;
								activity.cardMaxLength = activity.selectionIndex(												ownCard.getCardLength());
								activity.cardMinLength = ownCard.getCardLength();
								activity.counter = ownCard.getPrefix().length();
								break;
							}
						} else {
							// No list matched at this prefix length; the prompt is set, but the
							// loop goes on to the next shorter prefix, which may still match.
							activity.checkedFlag = false;
							activity.bankNameEdit.setText("");
							activity.showTextOrHide(true, activity.getResources()
											.getString(StringResourceIds.prompt_nonsupport_card),
											activity.bankCardPromptText);
							activity.hasSelectedCard = false;
						}
					prefixLength--;
				}
			}
			// An ambiguous prefix is settled by length. If the digit count equals matchedCard's
			// length, that card wins; otherwise duplicateCards is searched for the same prefix
			// with exactly this many digits. For example, with a matchedCard of length 16 and a
			// duplicate of length 19 sharing its prefix, 19 digits select the duplicate's bank.
			if (activity.hasSelectedBank && matchedCard != null)
				if (digitCount != matchedCard.getCardLength()) {
					boolean found = false;
					for (Iterator<BankCard> iterator = activity.duplicateCards.iterator(); iterator.hasNext();) {
						BankCard duplicateCard = iterator.next();
						if (duplicateCard.getPrefix().equals(matchedCard.getPrefix()) && digitCount == duplicateCard.getCardLength()) {
							activity.checkedFlag = true;
							activity.showTextOrHide(false, "", activity.bankCardPromptText);
							activity.bankNameEdit.setText(duplicateCard.getBankName().toString());
							activity.cardMaxLength = activity.selectionIndex(duplicateCard.getCardLength());
							activity.cardMinLength = duplicateCard.getCardLength();
							activity.sampleText = duplicateCard.getPrefix();
							activity.counter = duplicateCard.getPrefix().length();
							found = true;
							break;
						}
					}

					// No card with this prefix has the current length, so the number stays
					// unrecognized until digits are added or removed.
					if (!found) {
						activity.checkedFlag = false;
						activity.showTextOrHide(false, "", activity.bankCardPromptText);
						activity.bankNameEdit.setText("");
						activity.hasSelectedCard = false;
					}
				} else {
					activity.checkedFlag = true;
					activity.showTextOrHide(false, "", activity.bankCardPromptText);
					activity.bankNameEdit.setText(matchedCard.getBankName().toString());
					activity.cardMaxLength = activity.selectionIndex(matchedCard.getCardLength());
					activity.cardMinLength = matchedCard.getCardLength();
					activity.sampleText = matchedCard.getPrefix();
					activity.counter = matchedCard.getPrefix().length();
				}
			// hasSelectedCard, which AmountWatcher and FocusDividerListener read, becomes true
			// only when the trimmed field text, spaces included, is exactly cardMaxLength long.
			if (activity.checkedFlag)
				if (activity.cardNumberInput.getText().toString().trim().length() == activity.cardMaxLength) {
					activity.hasSelectedCard = true;
					activity.showTextOrHide(false, "", activity.bankCardPromptText);
				} else {
					activity.hasSelectedCard = false;
				}
			activity.emptyStrings = (new String[] {
					activity.cardNumberInput.getText().toString(), activity.bankNameEdit.getText().toString(),
					activity.ownerNameEdit.getText().toString(), activity.amountEdit.getText().toString() });
			// The confirm button can be enabled only for a recognized bank; areAllFilled then
			// decides using hasSelectedCard, feeFree and the field snapshot.
			if (activity.checkedFlag)
				activity.setSureButtonEnabled(
						activity.areAllFilled(true, activity.hasSelectedCard, activity.feeFree, activity.emptyStrings),
						activity.sureButton);
			else
				activity.setSureButtonEnabled(false, activity.sureButton);
			// A number beginning with 0 always shows the length prompt, even if the checks above
			// hid it.
			if (editable.toString().startsWith("0")) {
				activity.bankCardPromptText.setText(StringResourceIds.msg_card_number_length);
				activity.bankCardPromptText.setVisibility(View.VISIBLE);
			}
		} catch (IndexOutOfBoundsException exception) {
			if (digitBuffer != null) {
				String bufferedText = digitBuffer.toString();
				String bufferedDigits = DeviceInfo.removeWhitespace(bufferedText);
				String regrouped = DeviceInfo.groupByFour(bufferedDigits.substring(0, 13));
				activity.cardNumberInput.setText(regrouped);
			}
			Toast.makeText(
					activity,
					String.format(activity.getResources().getString(
							StringResourceIds.toast_card_number_bit_out_for_paste), Integer
							.valueOf(activity.cardMinLength)), Toast.LENGTH_SHORT).show();
			exception.printStackTrace();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Records the old length and empties digitBuffer so that onTextChanged can refill it with
		// only the new text.
		previousLength = s.length();
		if (digitBuffer.length() > 0)
			digitBuffer.delete(0, digitBuffer.length());
		spaceCount = 0;
		for (int index = 0; index < s.length(); index++)
			if (s.charAt(index) == ' ')
				spaceCount++;

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength = s.length();
		digitBuffer.append(s.toString());
		// A change that arrives while formatting is already set turns it off. This is how the
		// setText in afterTextChanged, when it re-enters this watcher, skips a second regrouping.
		if (currentLength != previousLength && currentLength > 3 && !formatting)
			formatting = true;
		else
			formatting = false;
	}

}
