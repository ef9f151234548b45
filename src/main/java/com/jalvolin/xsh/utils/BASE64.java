/*
 * Base64 encoder and decoder on char arrays, built on two static tables: encodeChars maps 6-bit
 * values to the standard alphabet, and decodeTable maps character codes back. encode always emits
 * '=' padding to whole groups of four, and decode skips characters outside the alphabet, then
 * checks that it produced the byte count predicted from the input length.
 */
package com.jalvolin.xsh.utils;

public class BASE64 {
    public static char [] encodeChars;
    public static byte[] decodeTable;

    static
    {
        // Index 64 holds '=', used only as padding.
        encodeChars=
                new char[]{'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q',
                        'R','S','T','U','V','W','X','Y','Z','a','b','c','d','e','f','g',
                        'h','i','j','k','l','m','n','o','p','q','r','s','t','u','v',
                        'w','x','y','z','0','1','2','3','4','5','6','7','8','9','+','/','='
                };

        // Characters outside the alphabet, '=' included, keep -1 so decode skips them.
        decodeTable=new byte [256];
        //0xff为255
        for(int i=0;i<256;i++)
            decodeTable[i]=-1; //都设为-1

        for(int i='A';i<='Z';i++)
            decodeTable[i]=(byte)(i-(int)'A');

        for(int i='a';i<='z';i++)
            decodeTable[i]=(byte)((int)26+i-(int)'a');

        for(int i='0';i<='9';i++)
            decodeTable[i]=(byte)((int)52+i-(int)'0');

        decodeTable['+']=62;
        decodeTable['/']=63;
    }

    /* 将原始数据变换成Base64编码

     */
    public static char[] encode(byte [] data)
    {
        int i,j;
        // Five input bytes give (5 + 2) / 3 * 4 = 8 output characters.
        int numc=(data.length+2)/3*4; //计算编码后数据块数目
        char [] out=new char[numc];

        for(i=0,j=0;i<data.length;)
        {

            // Packs up to three bytes into a 24-bit value; missing bytes stay zero and the
            // two/three flags pick padding. One byte 0x4D becomes "TQ==".
            int val=(0xff&(int)data[i++])<<8;
            boolean two = i < data.length;

            if (two)
                val |= 0xff&(int)data[i++];

            val <<= 8;
            boolean three = i < data.length;

            if (three)
                val |= 0xff&(int)data[i++];

            /*'='是填充字符,不是索引值*/
            out[j+3]=encodeChars[three?(val&0x3f):64];//64是'='
            val>>=6;					//每次取6比特的,注意最后一块之前的数据块都是被整除的.
            out[j+2]=encodeChars[two?(val&0x3f):64];
            val>>=6;
            out[j+1]=encodeChars[(val&0x3f)];
            val>>=6;
            out[j+0]=encodeChars[(val&0x3f)];
            j=j+4;
        }
        return out;
    }

    /*
  按照Base64解码：每4个字符一组，将每个字符的6比特按顺序拼接在一起，然后每8比特一组进行组合:
  */
    public static byte [] decode (char[] c)
    {
        // "TQ==" gives (4 + 3) / 4 * 3 = 3, minus 2 for the padding, so 1 byte; other skipped
        // characters still count here, which makes the final length check throw.
        int len=(c.length+3)/4*3;
        if(c.length>0&&c[c.length-1]=='=')
            --len;

        if(c.length>1&&c[c.length-2]=='=')
            --len;

        byte[] out=new byte[len];

        int shift=0,accum=0,index=0;

        for(int ix = 0; ix < c.length; ix++)
        {
            // The mask means characters above U+00FF are looked up by their low byte.
            int value = decodeTable[c[ix]&0xff];

            if(value >= 0)
            {
                // Older bits move out of the int as it fills, which does no harm because only the
                // lowest shift + 8 bits are read.
                accum <<= 6;
                shift += 6;
                accum |= value;

                if (shift >= 8)
                {
                    shift -= 8;
                    out[index++] = (byte) ((accum >> shift) & 0xff);
                }

            }
        }

        if (index != out.length)
            throw new Error("miscalculated data length!");

        return out;
    }
}
