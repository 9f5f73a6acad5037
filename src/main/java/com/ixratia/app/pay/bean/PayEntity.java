/*
 * Describes one payment option and passes it between components as a Parcelable. It holds ids,
 * price, unit, description, realPrice, an enough flag, balance text and a CouponEntity. PayBuilder
 * starts every string empty and the coupon as a builder-default CouponEntity, so the @NonNull
 * getters have values unless a caller passes null in. After building, only realPrice, coupon,
 * enough and balance can change, so a coupon can be swapped on the same object together with its
 * related fields.
 */
package com.ixratia.app.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class PayEntity implements Parcelable {
    
    /**
     * This nested CouponEntity goes into the parcel as its own Parcelable rather than field by
     * field.
     */
    private CouponEntity coupon;
    private String id;
    private String priceId;
    private String price;
    private String unit;
    private String description;
    private String realPrice;
    private boolean enough;
    private String balance;
    
    private PayEntity(PayBuilder builder) {
        this.id = builder.id;
        this.priceId = builder.priceId;
        this.price = builder.price;
        this.unit = builder.unit;
        this.description = builder.description;
        this.realPrice = builder.realPrice;
        this.coupon = builder.coupon;
        this.enough = builder.enough;
        this.balance = builder.balance;
    }
    
    @NonNull
    public String getBalance() {
        return balance;
    }
    
    @NonNull
    public CouponEntity getCoupon() {
        return coupon;
    }
    
    @NonNull
    public String getDescription() {
        return description;
    }
    
    @NonNull
    public String getId() {
        return id;
    }
    
    @NonNull
    public String getPrice() {
        return price;
    }
    
    @NonNull
    public String getPriceId() {
        return priceId;
    }
    
    @NonNull
    public String getRealPrice() {
        return realPrice;
    }
    
    @NonNull
    public String getUnit() {
        return unit;
    }
    
    public boolean isEnough() {
        return enough;
    }
    
    public void setBalance(@NonNull String balance) {
        this.balance = balance;
    }
    
    public void setCoupon(@NonNull CouponEntity coupon) {
        this.coupon = coupon;
    }
    
    public void setEnough(boolean enough) {
        this.enough = enough;
    }
    
    public void setRealPrice(@NonNull String realPrice) {
        this.realPrice = realPrice;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field: six strings, the coupon,
        // the enough byte, then balance. A reorder on one side only would shift every later read.
        dest.writeString(this.id);
        dest.writeString(this.priceId);
        dest.writeString(this.price);
        dest.writeString(this.unit);
        dest.writeString(this.description);
        dest.writeString(this.realPrice);
        // writeParcelable records the coupon's class name before its fields, so the reading side
        // can find CouponEntity.CREATOR.
        dest.writeParcelable(this.coupon, flags);
        dest.writeByte(this.enough ? (byte) 1 : (byte) 0);
        dest.writeString(this.balance);
    }
    
    private PayEntity(Parcel in) {
        this.id = in.readString();
        this.priceId = in.readString();
        this.price = in.readString();
        this.unit = in.readString();
        this.description = in.readString();
        this.realPrice = in.readString();
        // CouponEntity's class loader is passed so the recorded class name resolves when
        // unparceling. A coupon written as null comes back as null.
        this.coupon = in.readParcelable(CouponEntity.class.getClassLoader());
        // Any nonzero byte means true.
        this.enough = in.readByte() != 0;
        this.balance = in.readString();
    }
    
    public static final Parcelable.Creator<PayEntity> CREATOR = new Parcelable.Creator<PayEntity>() {
        @Override
        public PayEntity createFromParcel(Parcel source) {
            return new PayEntity(source);
        }
        
        @Override
        public PayEntity[] newArray(int size) {
            return new PayEntity[size];
        }
    };
    
    /**
     * Defaults: all strings empty, enough false, and a fresh default CouponEntity for each builder
     * instance, so separate builders never share a coupon object.
     */
    public static class PayBuilder {
        private String id = "";
        private String priceId = "";
        private String price = "";
        private String unit = "";
        private String description = "";
        private String realPrice = "";
        private CouponEntity coupon = new CouponEntity.CouponBuilder().build();
        private boolean enough;
        private String balance = "";
        
        public PayBuilder() {
        }
        
        /**
         * amount() fills the price field; PayEntity has no separate amount field.
         */
        public PayBuilder amount(@NonNull String price) {
            this.price = price;
            return this;
        }
        
        public PayBuilder balance(String balance) {
            this.balance = balance;
            return this;
        }
        
        public PayEntity build() {
            return new PayEntity(this);
        }
        
        public PayBuilder coupon(@NonNull CouponEntity coupon) {
            this.coupon = coupon;
            return this;
        }
        
        public PayBuilder description(@NonNull String description) {
            this.description = description;
            return this;
        }
        
        public PayBuilder enough(boolean enough) {
            this.enough = enough;
            return this;
        }
        
        public PayBuilder id(@NonNull String id) {
            this.id = id;
            return this;
        }
        
        public PayBuilder priceId(@NonNull String priceId) {
            this.priceId = priceId;
            return this;
        }
        
        public PayBuilder realPrice(@NonNull String realPrice) {
            this.realPrice = realPrice;
            return this;
        }
        
        public PayBuilder unit(@NonNull String unit) {
            this.unit = unit;
            return this;
        }
    }
}
