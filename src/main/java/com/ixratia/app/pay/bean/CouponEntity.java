/*
 * Holds one coupon's id, title, time, description and amount, plus the checked and available
 * flags, and passes them between Android components as a Parcelable. Instances come either from
 * CouponBuilder or from CREATOR reading a Parcel. Identity rests on id alone: equals and hashCode
 * both use only the id. So two coupons with the same id but different text count as equal in sets
 * and maps.
 */
package com.ixratia.app.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class CouponEntity implements Parcelable {
    
    /**
     * The builder never sets checked, so a built coupon starts unchecked. The flag is still
     * written to the parcel and read back from it.
     */
    public boolean checked;
    public boolean available;
    private int id;
    private String title;
    private String time;
    private String description;
    private String amount;
    @Deprecated private boolean modified;
    
    private CouponEntity(CouponBuilder b) {
        this.id = b.id;
        this.title = b.title;
        this.time = b.time;
        this.description = b.description;
        this.amount = b.amount;
        this.available = b.available;
        this.modified = b.modified;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a CouponEntity.
        if (o == null || CouponEntity.class != o.getClass()) return false;
        
        CouponEntity that = (CouponEntity) o;
        
        // Only id is compared; title, amount and the flags play no part in equality.
        return getId() == that.getId();
    }
    
    @NonNull
    public String getAmount() {
        return amount;
    }
    
    @NonNull
    public String getDescription() {
        return description;
    }
    
    public int getId() {
        return id;
    }
    
    @NonNull
    public String getTime() {
        return time;
    }
    
    @NonNull
    public String getTitle() {
        return title;
    }
    
    @Override
    public int hashCode() {
        // Returns the id itself, which matches equals: any two equal coupons share the same hash.
        return getId();
    }
    
    @Deprecated
    public boolean isModified() {
        return modified;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    @Deprecated
    public void setModified(boolean modified) {
        this.modified = modified;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are read back by position, with no names, so this order must match the
        // Parcel constructor exactly: id, four strings, then modified, available and checked.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.time);
        dest.writeString(this.description);
        dest.writeString(this.amount);
        // Each boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(modified ? (byte) 1 : (byte) 0);
        dest.writeByte(available ? (byte) 1 : (byte) 0);
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
    }
    
    private CouponEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.time = in.readString();
        this.description = in.readString();
        this.amount = in.readString();
        // Any nonzero byte reads back as true.
        this.modified = in.readByte() != 0;
        this.available = in.readByte() != 0;
        this.checked = in.readByte() != 0;
    }
    
    public static final Parcelable.Creator<CouponEntity> CREATOR = new Parcelable.Creator<CouponEntity>() {
        @Override
        public CouponEntity createFromParcel(Parcel source) {
            return new CouponEntity(source);
        }
        
        @Override
        public CouponEntity[] newArray(int size) {
            return new CouponEntity[size];
        }
    };
    
    /**
     * Starts every string empty and sets available and modified to true. A coupon built with no
     * setters is therefore a placeholder with id 0, which CouponHolder and PayBuilder use as their
     * default coupon.
     */
    public static class CouponBuilder {
        private int id;
        private String title = "";
        private String time = "";
        private String description = "";
        private String amount = "";
        private boolean available = true;
        private boolean modified = true;
        
        public CouponBuilder() {
        
        }
        
        public CouponBuilder isAvailable(boolean available) {
            this.available = available;
            return this;
        }
        
        @Deprecated
        public CouponBuilder modified(boolean modified) {
            this.modified = modified;
            return this;
        }
        
        public CouponBuilder setAmount(@NonNull String amount) {
            this.amount = amount;
            return this;
        }
        
        public CouponBuilder setDescription(@NonNull String description) {
            this.description = description;
            return this;
        }
        
        public CouponBuilder setId(int id) {
            this.id = id;
            return this;
        }
        
        public CouponBuilder setTime(@NonNull String time) {
            this.time = time;
            return this;
        }
        
        public CouponBuilder setTitle(@NonNull String title) {
            this.title = title;
            return this;
        }
        
        public CouponEntity build() {
            return new CouponEntity(this);
        }
    }
}
