/*
 * Holds the navigation arguments for the edit-background screen: one required string,
 * editFilePath, kept in a map under that key. fromBundle is the only method that fills the map,
 * and it rejects a missing key or a null value with IllegalArgumentException. equals, hashCode and
 * toString all read the same key through getEditFilePath.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class EditBackgroundFragmentArgs implements NavArgs {
	public final HashMap arguments = new HashMap();

	@NonNull
	public static EditBackgroundFragmentArgs fromBundle(@NonNull Bundle bundle) {
		String string;
		EditBackgroundFragmentArgs editBackgroundFragmentArgs = new EditBackgroundFragmentArgs();
		// The class loader is set before any read so the bundle can unmarshal its contents with
		// this app's classes.
		bundle.setClassLoader(EditBackgroundFragmentArgs.class.getClassLoader());
		if(bundle.containsKey("editFilePath")) {
			string = bundle.getString("editFilePath");
			if(string != null) {
				editBackgroundFragmentArgs.arguments.put("editFilePath", string);
			} else {
				throw new IllegalArgumentException("Argument \"editFilePath\" is marked as non-null but was passed a null value.");
			}
		} else {
			throw new IllegalArgumentException("Required argument \"editFilePath\" is missing and does not have an android:defaultValue");
		}

		return editBackgroundFragmentArgs;
	}

	public String getEditFilePath() {
		// Returns null when the map lacks the key, as in an instance made with the default
		// constructor instead of fromBundle.
		return (String) this.arguments.get("editFilePath");
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if(obj == null || EditBackgroundFragmentArgs.class != obj.getClass()) {
			return false;
		}
		EditBackgroundFragmentArgs editBackgroundFragmentArgs = (EditBackgroundFragmentArgs) obj;
		// Key presence is compared first, then the path values, with two nulls counted as equal.
		if(this.arguments.containsKey("editFilePath") != editBackgroundFragmentArgs.arguments.containsKey("editFilePath")) {
			return false;
		}
		if(getEditFilePath() != null ? !getEditFilePath().equals(editBackgroundFragmentArgs.getEditFilePath()) : editBackgroundFragmentArgs.getEditFilePath() != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// A null path hashes to 31; otherwise the result is 31 plus the string's hash.
		return 31 + (getEditFilePath() != null ? getEditFilePath().hashCode() : 0);
	}

	@Override
	public String toString() {
		return "EditBackgroundFragmentArgs{editFilePath=" + getEditFilePath() + "}";
	}
}
