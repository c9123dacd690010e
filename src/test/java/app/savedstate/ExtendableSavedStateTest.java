/*
 * Builds a parcel by hand in the layout that ExtendableSavedState reads, writes the state back
 * out, and reads it again through the class-loader creator. It then checks that the parent state
 * and both named bundles survive the round trip.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {
    static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void namedBundlesAndTheParentStateRoundTripWithAndWithoutAClassLoader() {
        Parcel written = Parcel.obtain();
        // A Bundle as parent state lets the copy's getSuperState be cast and read.
        written.writeParcelable(bundle("view", "pager"), 0);
        // The count comes first; the names and bundles then pair by index, wall with first and cat
        // with second.
        written.writeInt(2);
        written.writeStringArray(new String[]{"wall", "cat"});
        written.writeTypedArray(new Bundle[]{bundle("page", "first"), bundle("page", "second")}, 0);
        // Rewind before reading, or the creator starts past the written data.
        written.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(written);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // This read uses the class-loader overload, so both creator paths run.
        ExtendableSavedState copy = ((Parcelable.ClassLoaderCreator<ExtendableSavedState>) ExtendableSavedState.CREATOR)
                .createFromParcel(parcel, getClass().getClassLoader());

        assertEquals("pager", ((Bundle) copy.getSuperState()).getString("view"));
        assertEquals(2, copy.states.size());
        assertEquals("first", copy.states.get("wall").getString("page"));
        assertEquals("second", copy.states.get("cat").getString("page"));
    }
}
