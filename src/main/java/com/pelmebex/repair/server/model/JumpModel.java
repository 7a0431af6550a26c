/*
 * Two strings, jump and jump_value, that can be passed between Android components as a Parcelable.
 */
package com.pelmebex.repair.server.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JumpModel implements Parcelable {

    private String jump;
    private String jump_value;

    public JumpModel() {
    }

    /**
     * Reads jump and then jump_value, the same order writeToParcel writes them. Changing one order
     * without the other would swap the two fields.
     */
    protected JumpModel(Parcel in) {
        jump = in.readString();
        jump_value = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel and allocate typed arrays of this class.
     */
    public static final Creator<JumpModel> CREATOR = new Creator<JumpModel>() {
        @Override
        public JumpModel createFromParcel(Parcel in) {
            return new JumpModel(in);
        }

        @Override
        public JumpModel[] newArray(int size) {
            return new JumpModel[size];
        }
    };

    public String getJump() {
        return jump;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jump);
        dest.writeString(jump_value);
    }
}
