/*
 * Holds one address as public string fields that Gson fills from the keys address, city, district,
 * province and simple_addr, with a plain getter and setter for each. The province accessors are
 * spelled getProvice and setProvice but read and write the province field. Because the fields are
 * public, code can also bypass the accessors.
 */
package app.address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressInfo implements Serializable {

    @SerializedName("address")
    public String address;

    @SerializedName("city")
    public String city;

    @SerializedName("district")
    public String district;

    @SerializedName("province")
    public String province;

    @SerializedName("simple_addr")
    public String simpleAddr;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvice() {
        return province;
    }

    public String getSimpleAddr() {
        return simpleAddr;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setProvice(String province) {
        this.province = province;
    }

    public void setSimpleAddr(String simpleAddr) {
        this.simpleAddr = simpleAddr;
    }
}
