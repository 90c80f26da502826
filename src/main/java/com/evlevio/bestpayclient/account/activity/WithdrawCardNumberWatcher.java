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

/**
 * Watches the card number field: regroups digits in fours, looks up the bank from the leading
 * digits, and enables the sure button only once the number fits the matched card.
 */
class WithdrawCardNumberWatcher implements android.text.TextWatcher {
	int previousLength;
	int currentLength;
	/**
	 * Set in onTextChanged only for a real length change past 3 characters. The setText in
	 * afterTextChanged re-enters the watcher with this still true, and that nested call clears it,
	 * so the rewritten text is not reformatted again.
	 */
	boolean formatting;
	BankCard matchedCard;
	int cursorPosition;
	/**
	 * Holds the whole field text captured in onTextChanged; afterTextChanged strips its spaces and
	 * inserts fresh ones.
	 */
	private StringBuffer digitBuffer;
	int spaceCount;
	final WithdrawCashToOtherActivity activity;

	WithdrawCardNumberWatcher(WithdrawCashToOtherActivity withdrawCashToOtherActivity) {
		activity = withdrawCashToOtherActivity;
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
			String str;
			if (formatting) {
				// Read the caret before setText moves it.
				cursorPosition = activity.cardNumberInput.getSelectionEnd();
				// Keeps the caret as typed; it is restored as is while under 4, since no space
				// precedes it there.
				int i = cursorPosition;
				int k = 0;
				// k advances only when nothing was deleted, so runs of adjacent spaces are all
				// removed.
				do {
					if (k >= digitBuffer.length())
						break;
					if (digitBuffer.charAt(k) == ' ')
						digitBuffer.deleteCharAt(k);
					else
						k++;
				} while (true);
				// Regroup the digits in blocks of four separated by spaces
				List<Integer> list = new ArrayList<Integer>();
				int i1 = 0;
				// Insertions grow the buffer while the loop runs, so the indices refer to the
				// spaced text. For example, 16 digits become "1234 5678 9012 3456" (19
				// characters), and list holds 5, 10 and 15, the positions just after each space.
				for (int l = 0; l < digitBuffer.length(); l++)
					if (l == 4 || l == 9 || l == 14 || l == 19) {
						digitBuffer.insert(l, ' ');
						i1++;
						list.add(l + 1);
					}

				// A caret that lands just after an inserted space moves one place right when the
				// text grew and one place left when it shrank.
				if (list.contains(cursorPosition))
					if (previousLength < currentLength)
						cursorPosition++;
					else
						cursorPosition--;
				str = digitBuffer.toString();
				// Clamp the caret into the new text so setSelection stays in range.
				if (cursorPosition > str.length())
					cursorPosition = str.length();
				else if (cursorPosition < 0)
					cursorPosition = 0;
				// Once a card is complete and no duplicate prefix is pending, characters between
				// cardMaxLength and the caret are cut.
				if (cursorPosition > activity.cardMaxLength
						&& activity.hasSelectedCard && !activity.hasSelectedBank) {
					activity.cardNumberInput.setSelection(activity.cardMaxLength);
					digitBuffer.delete(activity.cardMaxLength, cursorPosition);
					str = digitBuffer.toString();
				}
				// Re-enters this watcher; see formatting.
				activity.cardNumberInput.setText(str);
				if (cursorPosition < activity.cardMaxLength) {
					if (i >= 4) {
						activity.cardNumberInput.setSelection(cursorPosition);
						Logger.logInfo("location =", cursorPosition + "");
					} else {
						activity.cardNumberInput.setSelection(i);
						Logger.logInfo("position =", i + "");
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
			// From here on lengths count characters without spaces; i2 is that length.
			String s1 = DeviceInfo.removeWhitespace(editable.toString());
			int i2 = s1.length();
			// Input that is too short, or shorter than the matched prefix, drops the bank match
			// and clears its name.
			if (i2 < 3 || i2 < activity.counter) {
				activity.checkedFlag = false;
				activity.bankNameEdit.setText("");
				activity.showTextOrHide(false, "", activity.bankCardPromptText);
			}
			// The stored prefix is swapped for a fixed letter string, so this reset repeats on
			// each edit until a new match stores a prefix.
			if (!s1.startsWith(activity.sampleText)) {
				activity.checkedFlag = false;
				activity.sampleText = "aaaaa";
				activity.bankNameEdit.setText("");
			}
			// Same reset for a pending duplicate prefix and its card.
			if (!s1.startsWith(activity.placeholderText)) {
				activity.hasSelectedBank = false;
				activity.placeholderText = "abc";
				matchedCard = null;
			}
			// With 3 to 10 characters and no bank yet, the whole number is tried as a prefix:
			// first against otherCards, then against ownCards, which shows the
			// nonsupport_creditcard prompt.
			if (2 < i2 && i2 < 11 && !activity.checkedFlag) {
				String s2 = DeviceInfo.removeWhitespace(editable.toString());
				if (activity.containsCardPrefix(s2, activity.otherCards)) {
					BankCard bankcard = activity.findCardByNumber(s2,
									activity.otherCards);
					if (bankcard != null) {
						BankCard bankcard1 = activity.findCardByNumber(s2,
										activity.duplicateCards);
						// A prefix also found in duplicateCards stays ambiguous. It is parked in
						// placeholderText and matchedCard and resolved by length further down.
						if (bankcard1 != null && activity.hasConflictingCard(bankcard)) {
							activity.hasSelectedBank = true;
							activity.placeholderText = bankcard1.getPrefix();
							matchedCard = bankcard;
						}
						if (bankcard1 == null || !activity.hasSelectedBank) {
							activity.checkedFlag = true;
							activity.showTextOrHide(false, "", activity.bankCardPromptText);
							activity.bankNameEdit.setText(bankcard.getBankName().toString());
							activity.cardMaxLength = activity.selectionIndex(											bankcard.getCardLength());
							activity.cardMinLength = bankcard.getCardLength();
							activity.sampleText = bankcard.getPrefix();
							activity.counter = bankcard.getPrefix().length();
							activity.hasSelectedBank = false;
						}
					}
				} else if (!activity.hasSelectedBank)
					if (activity.containsCardPrefix(s2, activity.ownCards)) {
						BankCard bankcard2 = activity.findCardByNumber(s2,
										activity.ownCards);
						if (bankcard2 != null) {
							activity.checkedFlag = false;
							activity.bankNameEdit.setText("");
							activity.showTextOrHide(true, activity.getResources()
											.getString(StringResourceIds.nonsupport_creditcard),
											activity.bankCardPromptText);
							activity.hasSelectedCard = false;
							activity.cardMaxLength = activity.selectionIndex(											bankcard2.getCardLength());
							activity.cardMinLength = bankcard2.getCardLength();
							activity.counter = bankcard2.getPrefix().length();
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
			if (s1.length() >= 4 && !activity.checkedFlag) {
				int j2 = s1.length();
				int k2;
				if (j2 >= 11)
					k2 = 11;
				else
					k2 = j2;
				while (k2 >= 3) {
					String s3 = DeviceInfo.removeWhitespace(s1.substring(0, k2));
					if (activity.containsCardPrefix(s3, activity.otherCards)) {
						BankCard bankcard3 = activity.findCardByNumber(s3,
										activity.otherCards);
						if (bankcard3 != null) {
							BankCard bankcard4 = activity.findCardByNumber(s3,
											activity.duplicateCards);
							if (bankcard4 != null
									&& activity.hasConflictingCard(bankcard3)) {
								activity.hasSelectedBank = true;
								activity.placeholderText = bankcard4.getPrefix();
								matchedCard = bankcard3;
							}
							if (bankcard4 == null || !activity.hasSelectedBank) {
								activity.checkedFlag = true;
								activity.hasSelectedBank = false;
								activity.showTextOrHide(false, "", activity.bankCardPromptText);
								activity.bankNameEdit.setText(bankcard3.getBankName().toString());
								activity.cardMaxLength = activity.selectionIndex(												bankcard3.getCardLength());
								activity.cardMinLength = bankcard3.getCardLength();
								activity.counter = bankcard3.getPrefix().length();
								activity.sampleText = bankcard3.getPrefix();
							}
							// Stop at the longest matching prefix, even if it was only parked as
							// ambiguous.
							break;
						}
					} else if (!activity.hasSelectedBank)
						if (activity.containsCardPrefix(s3, activity.ownCards)) {
							BankCard bankcard5 = activity.findCardByNumber(s3,
											activity.ownCards);
							if (bankcard5 != null) {
								activity.checkedFlag = false;
								activity.bankNameEdit.setText("");
								activity.showTextOrHide(true, activity.getResources()
												.getString(StringResourceIds.nonsupport_creditcard),
												activity.bankCardPromptText);
								activity.hasSelectedCard = false;
								activity.cardMaxLength = activity.selectionIndex(												bankcard5.getCardLength());
								activity.cardMinLength = bankcard5.getCardLength();
								activity.counter = bankcard5.getPrefix().length();
								break;
							}
						} else {
							activity.checkedFlag = false;
							activity.bankNameEdit.setText("");
							activity.showTextOrHide(true, activity.getResources()
											.getString(StringResourceIds.prompt_nonsupport_card),
											activity.bankCardPromptText);
							activity.hasSelectedCard = false;
						}
					k2--;
				}
			}
			// An ambiguous prefix is settled by digit count: matchedCard if its length fits, else
			// a duplicateCards entry with the same prefix and exactly this length.
			if (activity.hasSelectedBank && matchedCard != null)
				if (i2 != matchedCard.getCardLength()) {
					boolean flag1 = false;
					for (Iterator<BankCard> iterator = activity.duplicateCards.iterator(); iterator.hasNext();) {
						BankCard bankcard6 = iterator.next();
						if (bankcard6.getPrefix().equals(matchedCard.getPrefix()) && i2 == bankcard6.getCardLength()) {
							activity.checkedFlag = true;
							activity.showTextOrHide(false, "", activity.bankCardPromptText);
							activity.bankNameEdit.setText(bankcard6.getBankName().toString());
							activity.cardMaxLength = activity.selectionIndex(bankcard6.getCardLength());
							activity.cardMinLength = bankcard6.getCardLength();
							activity.sampleText = bankcard6.getPrefix();
							activity.counter = bankcard6.getPrefix().length();
							flag1 = true;
							break;
						}
					}

					// No card with this prefix has this length, so the bank stays cleared until
					// more digits arrive.
					if (!flag1) {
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
			// Complete only when the spaced text has exactly cardMaxLength characters.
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
			if (activity.checkedFlag)
				activity.setSureButtonEnabled(
						activity.areAllFilled(true, activity.hasSelectedCard, activity.feeFree, activity.emptyStrings),
						activity.sureButton);
			else
				activity.setSureButtonEnabled(false, activity.sureButton);
			// A leading zero always shows the length prompt, whatever the checks above decided.
			if (editable.toString().startsWith("0")) {
				activity.bankCardPromptText.setText(StringResourceIds.msg_card_number_length);
				activity.bankCardPromptText.setVisibility(View.VISIBLE);
			}
		} catch (IndexOutOfBoundsException indexoutofboundsexception) {
			if (digitBuffer != null) {
				String s = digitBuffer.toString();
				String s4 = DeviceInfo.removeWhitespace(s);
				String s5 = DeviceInfo.groupByFour(s4.substring(0, 13));
				activity.cardNumberInput.setText(s5);
			}
			Toast.makeText(
					activity,
					String.format(activity.getResources().getString(
							StringResourceIds.toast_card_number_bit_out_for_paste), Integer
							.valueOf(activity.cardMinLength)), Toast.LENGTH_SHORT).show();
			indexoutofboundsexception.printStackTrace();
		}
	}

	/**
	 * Empty the capture buffer so onTextChanged stores only the new text; spaceCount counts spaces
	 * in the old text.
	 */
	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
		previousLength = charsequence.length();
		if (digitBuffer.length() > 0)
			digitBuffer.delete(0, digitBuffer.length());
		spaceCount = 0;
		for (int l = 0; l < charsequence.length(); l++)
			if (charsequence.charAt(l) == ' ')
				spaceCount++;

	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		currentLength = charsequence.length();
		digitBuffer.append(charsequence.toString());
		if (currentLength != previousLength && currentLength > 3 && !formatting)
			formatting = true;
		else
			formatting = false;
	}

}
