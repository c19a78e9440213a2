/*
 * Holds a shop's id, name, type and image as strings and writes them into an Android Parcel, so a
 * Seller can travel in an Intent. The write order and the read order must both stay id, name,
 * type, image.
 */
package com.quavidor.sywl.syd.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product's shop. Parcelable only: it is passed with putExtra, which a Serializable too would
 * make ambiguous.
 */
public class Seller implements Parcelable {
    private String seller_id;
    private String shop_name;
    private String shop_type;
    private String shop_img;

    public String getSeller_id() {
        return seller_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_type() {
        return shop_type;
    }

    public String getShop_img() {
        return shop_img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four strings in a fixed order, and createFromParcel reads them back in that
        // order. A new field must be added at the same position in both places, or every later
        // field is read into the wrong member.
        dest.writeString(seller_id);
        dest.writeString(shop_name);
        dest.writeString(shop_type);
        dest.writeString(shop_img);
    }

    public static final Creator<Seller> CREATOR = new Creator<Seller>() {
        @Override
        public Seller createFromParcel(Parcel in) {
            // Built through the implicit no-argument constructor. The private fields are reachable
            // because the Creator is nested in Seller.
            Seller seller = new Seller();
            seller.seller_id = in.readString();
            seller.shop_name = in.readString();
            seller.shop_type = in.readString();
            seller.shop_img = in.readString();
            return seller;
        }

        @Override
        public Seller[] newArray(int size) {
            return new Seller[size];
        }
    };
}
