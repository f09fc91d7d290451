/*
 * Four ASCII bytes "diff" that DiffFileParser requires at the start of every diff file.
 */
package patch;

public class DiffMagic {

    public static final byte[] MAGIC = { 'd', 'i', 'f', 'f' };

}
