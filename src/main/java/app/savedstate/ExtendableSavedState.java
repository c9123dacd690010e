/*
 * Packs a view's saved state plus a map of string keys to bundles into a parcel, and rebuilds it
 * from one. writeToParcel writes the parent state, an entry count, the key array and the bundle
 * array in that order. The parcel constructor reads them back in the same order, so the two
 * methods must change together.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

/**
 * Saved state that also carries a map of named bundles.
 */
public class ExtendableSavedState extends androidx.customview.view.AbsSavedState {

    /**
     * Public and mutable; whatever it holds when writeToParcel runs is what gets saved.
     */
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel in, ClassLoader loader){
        super(in, loader);
        int size = in.readInt();
        // Both arrays are sized from the written count, so an empty map reads back as zero-length
        // arrays and then an empty map.
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);
        // Key i pairs with bundle i, the same index pairing that writeToParcel used when it filled
        // its two arrays.
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getSuperState(), flags);
        int size = states.size();
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        // Splits the map into parallel arrays so keys and bundles can be written as two blocks in
        // one shared index order.
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }

    /**
     * A ClassLoaderCreator, so the framework can pass the loader needed to unpack the parent
     * state; the plain overload passes null instead.
     */
    public final static Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states + "}";
    }
}
