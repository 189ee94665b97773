/*
 * Reads every phone number in the device's phone book with its contact's display name, sorted by
 * name, as contacts to invite.
 */
package unnamed;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.jalsania.wenta.core.Core;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone book: every number with its contact's name, by name.
 */
public final class ContractProvider {

	public List<ContractNotInWenta> getContracts() {
		List<ContractNotInWenta> contacts = new ArrayList<ContractNotInWenta>();
		// Only the name and number columns are requested, so indexes 0 and 1 below are those two,
		// and no selection means every row.
		Cursor cursor = Core.getContext().getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, Phone.DISPLAY_NAME);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				contacts.add(new ContractNotInWenta(cursor.getString(0), cursor.getString(1)));
			}
			cursor.close();
		}
		return contacts;
	}
}
