/*
 * Plain city value object that can travel inside an Intent or Bundle. The Parcel constructor and
 * writeToParcel must handle the same four fields in the same order: id, name, provinceId,
 * province. If they differ, a city read back gets its fields shifted. CREATOR is the hook Android
 * uses to rebuild it.
 */
package com.pelmebex.repair.server.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city, and the province it was picked under. Parcelable, so the position picker can return it
 * in its result Intent.
 */
public class City implements Parcelable {

    private int id;
    private String name;
    private int provinceId;
    private String province;

    public City() {
    }

    /**
     * Leaves provinceId at 0 and province null until the setters fill them.
     */
    public City(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected City(Parcel in) {
        id = in.readInt();
        name = in.readString();
        provinceId = in.readInt();
        province = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels a City;
     * renaming it breaks reading.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match City(Parcel): an int, a String, an int, a String.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(provinceId);
        dest.writeString(province);
    }
}
