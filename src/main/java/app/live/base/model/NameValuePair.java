/*
 * Immutable pair of a name and a value string with value equality, hashing and a name=value text
 * form. The name is required and the value may be null, and equals, hashCode and toString each
 * allow for a null value.
 */
package app.live.base.model;

import app.live.HashHelper;

import java.io.Serializable;

public class NameValuePair implements Cloneable, Serializable {

    public static final long serialVersionUID = -6437800749411518984L;

    public final String name;
    public final String value;

    public NameValuePair(final String name, final String value) {
        super();
        // Rejecting a null name here lets equals and toString call methods on name without further
        // checks.
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }


    @Override
    public boolean equals(final Object object) {
        if (this == object) return true;
        if (object instanceof NameValuePair) {
            NameValuePair otherPair = (NameValuePair) object;
            return this.name.equals(otherPair.name) &&
              HashHelper.equals(this.value, otherPair.value);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starts from 17 and folds in name and then value through HashHelper.combineHash, so both
        // fields that equals compares feed the hash, and their order affects the result.
        int hash = 17;
        hash = HashHelper.combineHash(hash, name);
        hash = HashHelper.combineHash(hash, value);
        return hash;
    }

    @Override
    public String toString() {
        // With no value, only the name is printed, so name a gives a. Otherwise the builder is
        // presized: name a and value bc give length 1+1+2=4 and the text a=bc.
        if (value == null) {
            return name;
        } else {
            int len = this.name.length() + 1 + this.value.length();
            return new StringBuilder(len).append(this.name).append("=").append(this.value).toString();
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow field copy; it does not throw because the class implements
        // Cloneable.
        return super.clone();
    }

}
