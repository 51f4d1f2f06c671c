/*
 * Provides byte helpers for socket buffers. They parse a leading run of ASCII digits, write and
 * read little-endian ints and longs at an offset, copy arrays with a bounds check and cut strings
 * at the first NUL. One more method turns a bitmap into PNG bytes.
 */
package socket;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class Util {

	private static final String TAG = "SDK_Sample.Util";

	/**
	 * 字节数组转整数，从第一个不是数字的字节起丢弃后面一串
	 */
	public static int ByteArrayToInt(byte[] char_array) {
		// Modifies the caller's array: from the first non-digit byte it zeroes up to index 19.
		// `trim()` then strips those NULs, since they are at or below a space. For example, "12ab"
		// becomes 12, and a string that won't parse gives 0.
		int string_len = char_array.length;
		for (int i = 0; i < string_len; i++) {
			if ((char_array[i] & 255) < 48 || (char_array[i] & 255) > 57) {
				for (int j = i; j < 20 && j < string_len; j++) {
					char_array[j] = 0;
				}
				break;
			}
		}

		String string = new String(char_array).trim();
		int result = 0;
		try {
			result = Integer.parseInt(string);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String ByteArrayToString(byte[] char_array)
	{
		// Uses the same cut-off as `ByteArrayToInt` but returns the digit text instead of a
		// number.
		int string_len = char_array.length;
		for (int i = 0; i < string_len; i++) {
			if ((char_array[i] & 255) < 48 || (char_array[i] & 255) > 57) {
				for (int j = i; j < 20 && j < string_len; j++) {
					char_array[j] = 0;
				}
				break;
			}
		}
		String string = new String(char_array).trim();
		return string;
	}


	
	public static boolean CopyByte(byte[] src, byte[] dst, int nPos)
	{
		if (src == null)
		{
			return false;
		}

		// Returns false when `src` is null or doesn't fit from `nPos`; otherwise it copies every
		// byte of `src`.
		if (src.length + nPos > dst.length)
		{
			if (dst.length - nPos < src.length)
			{
				return false;
			}
		}
		
		System.arraycopy(src, 0, dst, nPos, src.length);
		return true;
	}

	public static boolean CopyByteFromInt(int i, byte[] dst, int nPos)
	{
		// Writes little-endian. For example, 0x01020304 puts 04 at `nPos` and 01 at `nPos`+3, and
		// it returns false if those four bytes don't fit.
		if (nPos+3 >= dst.length)
		{
			return false;
		}
		dst[nPos+3] = (byte)((i >> 24) & 0xff);  
		dst[nPos+2] = (byte)((i >> 16) & 0xff);  
		dst[nPos+1] = (byte)((i >> 8) & 0xff);  
		dst[nPos+0] = (byte)(i & 0xff);  

		return true;
	}
	
	public static boolean CopyByteFromLong(long l, byte[] dst, int nPos)
	{
		// Same layout as the int version across eight bytes, lowest byte first.
		if (nPos+7 >= dst.length)
		{
			return false;
		}
		dst[nPos+7] = (byte)(( l>>56) & 0xff);  
		dst[nPos+6] = (byte)(( l>>48) & 0xff);  
		dst[nPos+5] = (byte)(( l>>40) & 0xff);  
		dst[nPos+4] = (byte)(( l>>32) & 0xff); 
		dst[nPos+3] = (byte)(( l>>24) & 0xff);  
		dst[nPos+2] = (byte)(( l>>16) & 0xff);  
		dst[nPos+1] = (byte)(( l>>8) & 0xff);  
		dst[nPos+0] = (byte)(l & 0xff);  

		return true;
	}
	
	public static int CopyIntFromByte(byte[] src, int nPos) 
	{
		int i = 0;
		// Returns 0 when fewer than four bytes remain, which can't be told apart from a stored 0.
		if (nPos+3 >= src.length)
		{
			return i;
		}
        
		i = src[nPos+3] & 0xff;
		i <<= 8;
		i |= src[nPos+2] & 0xff;
		i <<= 8;
		i |= src[nPos+1] & 0xff;
		i <<= 8;
		i |= src[nPos+0] & 0xff;
        
        return i;		
	}


	public static long CopyLongFromByte(byte[] src, int nPos) 
	{
		long l = 0;
		// Reads eight little-endian bytes and returns 0 if they don't all fit. Masking with 0xff
		// stops a negative byte's sign from spreading into higher bits.
		if (nPos+7 >= src.length)
		{
			return l;
		}
		l = src[nPos+7] & 0xff;
		l <<= 8;                  
        l |= (long)src[nPos+6] & 0xff;          
        l <<= 8;          
        l |= (long)src[nPos+5] & 0xff;          
        l <<= 8;          
        l |= (long)src[nPos+4] & 0xff;          
        l <<= 8;          
        l |= (long)src[nPos+3] & 0xff;          
        l <<= 8;          
        l |= (long)src[nPos+2] & 0xff;          
        l<<= 8;          
        l |= (long)src[nPos+1] & 0xff;          
        l <<= 8;          
        l |= (long)src[nPos+0] & 0xff;
        
        return l;
	}


	/**
	 * convert bitmap to byte array
	 */
	public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
	    ByteArrayOutputStream output = new ByteArrayOutputStream();
	    // PNG is lossless, so the quality of 100 has no effect. Compressing happens before the
	    // optional recycle because a recycled bitmap can't be drawn.
	    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
	    if (needRecycle) {
	    	bitmap.recycle();
	    }
	    
	    byte[] result = output.toByteArray();
	    try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	    return result;
	}
	
	/**
	 * 截取0之前的字符串
	 */
    public static String interceptChar0Before(String src) {
        if(null==src){
            return null;
        }
        char[] arr = src.toCharArray();
        StringBuffer sbuff = new StringBuffer();
        for (char cr : arr) {
            // A `Character`'s hash code is its char value, so this stops at the first '\0' and
            // keeps everything before it.
            int chInt = Character.valueOf(cr).hashCode();
            if (chInt != 0 )
                sbuff.append(cr);
            else
                break;
        }
        return sbuff.toString();
    }
    /**
     * 截取0之前的字符串
     */
    public static String interceptChar0Before(byte[] src) {

        int len = src==null ? 0 : src.length;
        if(len==0){
            return "";
        }
        // Bytes after the first zero stay 0 in the fresh array. The final `trim()` removes them
        // along with any edge whitespace.
        byte[] dst = new byte[len];
        for(int i=0;i<len;i++){
            byte by = src[i];
            if(by!=0){
                dst[i] = by;
            }else{
                break;
            }
        }

        String result = "";
        try {
            result = new String(dst,"UTF-8").trim();
        }catch (UnsupportedEncodingException e) {
        }
        return result;
    }
}
