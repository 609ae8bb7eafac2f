/*
 * Small-integer RSA-style cipher over Base64 text. encrypt Base64-encodes the message, packs each
 * pair of Base64 symbols into one number, raises it to the public exponent modulo PUB_KEY[0] with
 * getMod, and stores the result as two bytes. decrypt reverses each step with PRI_KEY[2] as
 * exponent and the same modulus.
 */
package me.garsavio.crypto;

import org.apache.commons.codec.binary.Base64;

public class ModCipher {

    // key values: { modulus, public exponent } and { p, q, private exponent }; set the real ones here
    private static final int[] PUB_KEY = { 0, 0 };
    /**
     * decrypt reads only index 2 of this array.
     */
    private static final int[] PRI_KEY = { 0, 0, 0 };

    /**
     * Computes m raised to the power c modulo N by square-and-multiply.
     *
     * @param m base
     * @param c exponent
     * @param N modulus
     * @return m^c mod N
     */
    private static int getMod(int m, int c, int N) {
        // Stores the bits of c least significant first, e.g. c = 5 gives y = {1,0,1} and num = 3;
        // a c of 0 or less leaves num at 0, so the result is 1.
        int[] y = new int[32];
        int num = 0;
        while (c > 0) {
            y[num] = c % 2;
			c /= 2;
            ++num;
        }
		int h = 1;
        // Walks the bits from the most significant: for m=3, c=5, N=7, h goes 1 to 3, then 2, then
        // 4 to 5, matching 243 mod 7 = 5.
        for (int t = 0; t < num; ++t) {
            h = (h * h) % N;
            if (y[num - t - 1] == 1)
			{
				 h = (h * m) % N;
			}
        }
        return h;
    }

    /**
     * Maps a Base64 symbol to its index 0..63, e.g. 'a' gives 26; anything else, such as '=',
     * gives 64.
     */
    private static int mapB64ToInt(byte b) {
        if (b >= 'A' && b <= 'Z')
            return (b - 'A');
        else if (b >= 'a' && b <= 'z')
            return (b - 'a' + 26);
        else if (b >= '0' && b <= '9')
            return (b - '0' + 52);
        else if (b == '+')
            return 62;
        else if (b == '/')
            return 63;
        else
            return 64;
    }

    private static byte mapIntToB64(int i) {
    	i = i < 0 ? (256 + i) : i;
    	return (i < 26) ? (byte)(i + 'A') : 
    		(i < 52) ? (byte)(i - 26 + 'a') : 
    		(i < 62) ? (byte)(i - 52 + '0') : 
    		(i == 62) ? (byte)'+' :
    		(i == 63) ? (byte)'/' :
    			(byte)'=';
    }

    public static String encrypt(String msgString) {
        Base64 b64 = new Base64();
        byte[] msg = b64.encode(msgString.getBytes());
        byte[] output = new byte[msg.length / 2 * 2];

        for (int t = 0; t < msg.length / 2; ++t)
		{
			// The pair value is first*100 + second, e.g. 'A','b' gives 0*100 + 27 = 27.
			int g = getMod(mapB64ToInt(msg[t * 2]) * 100 + 
			            mapB64ToInt(msg[t * 2 + 1]), PUB_KEY[1], PUB_KEY[0]);
			// High and low bytes of g; e.g. g = 1000 gives 3 and 232, stored as -24, which decrypt
			// turns back into 232 by adding 256.
			output[2 * t] = (byte)(g / 256);
            output[2 * t + 1] = (byte) (g % 256);
        }
        return new String(new Base64().encode(output));
    }

    public static String decrypt(String msgString) {
        System.out.println(String.format("decrypting %s", msgString));
        Base64 b64 = new Base64();
        byte[] msg = b64.decode(msgString.getBytes());
        byte[] output = new byte[msg.length];

        for (int t = 0; t < msg.length / 2; ++t) {
			int g1 = (int)msg[2 * t];
			g1 = (g1 < 0) ? (256 + g1) : g1;
			int g2 = (int)msg[2 * t + 1];
			g2 = (g2 < 0) ? (256 + g2) : g2;
			int g = getMod(g1 * 256 + g2, PRI_KEY[2], PUB_KEY[0]);
			output[2 * t] = mapIntToB64(g / 100);
			output[2 * t + 1] = mapIntToB64(g % 100);
        }
        return new String(new Base64().decode(output));
    }
}
