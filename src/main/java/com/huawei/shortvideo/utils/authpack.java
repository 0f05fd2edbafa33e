/*
 * Rebuilds a fixed 1135-byte array by search, one index at a time. For each index in turn, A
 * writes candidate byte values from a small range into that slot, hashes the whole array with
 * sha1_32, and keeps the first candidate whose 32-bit digest prefix equals a constant written in
 * the code. sha1_32 packs the first four bytes of the SHA-1 digest into a big-endian int. Every
 * hash covers the full array, so each constant depends on all bytes fixed before it and on the
 * zeros still after it, and the slots must be filled strictly in ascending order. Nothing is kept
 * between calls, and each call of A returns a newly allocated array.
 */
package com.huawei.shortvideo.utils;

import java.security.MessageDigest;

/**
 * Has only static methods and no fields, so no state survives between calls; every comparison A
 * makes goes through sha1_32.
 */
public class authpack
{
    /**
     * Runs one search loop per index, from 0 up to 1134 in order, and returns the filled array. It
     * takes no input, so the result depends only on the ranges and constants below and on sha1_32.
     * A loop makes at most as many sha1_32 calls as its range has values, from one up to 31 here,
     * and each call hashes all 1135 bytes, so one call of A performs many thousands of digests and
     * is costly to repeat.
     */
    public static byte[] A()
    {
        // Shared loop counter that each for loop resets. After a loop it holds either the matching
        // candidate or that loop's exclusive upper bound, but nothing reads it between loops.
        int i = 0;
        // Holds the prefix of the most recent hash. Every sha1_32 call overwrites it, and it is
        // only compared right after being set.
        int iSha1result = 0;
        // Java fills a new array with zeros, and those zeros are part of every hash until their
        // index is written. Index 1134 is the last slot the loops write, so changing the length
        // would change every digest and break every comparison below.
        byte[] abyInput = new byte[1135];
        // Index 0 tries the 14 values -44 to -31. Every later target was computed with this slot
        // already at its final value, so a different result here would stop every later loop from
        // matching.
        for(i = -44; i < -30 ; i++)
        {
            // The candidate is stored before hashing, so the digest is taken of the array with
            // this slot already set. If the loop ends without a break, the slot keeps the last
            // value written, here -31, because the increment only changes i after the test.
            abyInput[0] = (byte)i;
            // Hashes the entire array rather than the one slot. Indexes before the current one
            // hold chosen values and every later index is still 0 from allocation.
            iSha1result = sha1_32(abyInput);
            // Compares against the signed int that sha1_32 builds from the first four digest
            // bytes, which is why targets such as the third loop's -1485431896 can be negative.
            if(828716769 == iSha1result)
            {
                // Breaking leaves abyInput[0] at the matching candidate and moves on to index 1.
                // No flag records whether a match was found, so a failed search is only visible as
                // a wrong array.
                break;
            }
        }
        // Index 1 tries the 20 values 62 to 81 and falls back to 81. Its digest now also contains
        // index 0's chosen byte, so this target only holds once that byte is correct.
        for(i = 62; i < 82 ; i++)
        {
            abyInput[1] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(516093920 == iSha1result)
            {
                break;
            }
        }
        // Index 2 tries the 15 values -15 to -1. The upper bound 0 is excluded, so 0 is never
        // tried and the fallback is -1.
        for(i = -15; i < 0 ; i++)
        {
            abyInput[2] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1485431896 == iSha1result)
            {
                break;
            }
        }
        // Index 3 tries the 22 values 58 to 79. On a match, the hash for index 4 starts from an
        // array whose first four slots are fixed.
        for(i = 58; i < 80 ; i++)
        {
            abyInput[3] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(440025873 == iSha1result)
            {
                break;
            }
        }
        // Index 4 tries -2 to 22, 25 values that cross zero. Candidate 0 leaves the array exactly
        // as it was after index 3's final attempt, so it reproduces that digest.
        for(i = -2; i < 23 ; i++)
        {
            abyInput[4] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(588670465 == iSha1result)
            {
                break;
            }
        }
        // Index 5 tries the 12 values 106 to 117. All of them fit in a signed byte, so the (byte)
        // cast keeps them as they are.
        for(i = 106; i < 118 ; i++)
        {
            abyInput[5] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-486778861 == iSha1result)
            {
                break;
            }
        }
        // Index 6 tries only the four values -21 to -18. The width of each range varies from loop
        // to loop and sets how many hashes that index can cost.
        for(i = -21; i < -17 ; i++)
        {
            abyInput[6] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1143742022 == iSha1result)
            {
                break;
            }
        }
        for(i = -31; i < -12 ; i++)
        {
            abyInput[7] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1814711894 == iSha1result)
            {
                break;
            }
        }
        for(i = -19; i < -7 ; i++)
        {
            abyInput[8] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1580846430 == iSha1result)
            {
                break;
            }
        }
        for(i = -88; i < -78 ; i++)
        {
            abyInput[9] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1662738415 == iSha1result)
            {
                break;
            }
        }
        for(i = -37; i < -15 ; i++)
        {
            abyInput[10] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-256354262 == iSha1result)
            {
                break;
            }
        }
        for(i = -47; i < -38 ; i++)
        {
            abyInput[11] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1020978280 == iSha1result)
            {
                break;
            }
        }
        for(i = -42; i < -31 ; i++)
        {
            abyInput[12] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-644487944 == iSha1result)
            {
                break;
            }
        }
        for(i = 26; i < 37 ; i++)
        {
            abyInput[13] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2056267955 == iSha1result)
            {
                break;
            }
        }
        for(i = -95; i < -67 ; i++)
        {
            abyInput[14] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1971222138 == iSha1result)
            {
                break;
            }
        }
        for(i = -108; i < -97 ; i++)
        {
            abyInput[15] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1740897679 == iSha1result)
            {
                break;
            }
        }
        for(i = -98; i < -79 ; i++)
        {
            abyInput[16] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-558212173 == iSha1result)
            {
                break;
            }
        }
        for(i = 91; i < 106 ; i++)
        {
            abyInput[17] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-185712957 == iSha1result)
            {
                break;
            }
        }
        // Index 18 starts at -128, the smallest byte value, and tries 13 values up to -116. The
        // cast cannot wrap at this end because -128 is representable.
        for(i = -128; i < -115 ; i++)
        {
            abyInput[18] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-426606550 == iSha1result)
            {
                break;
            }
        }
        for(i = -32; i < -4 ; i++)
        {
            abyInput[19] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2058067569 == iSha1result)
            {
                break;
            }
        }
        for(i = -82; i < -71 ; i++)
        {
            abyInput[20] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2120457194 == iSha1result)
            {
                break;
            }
        }
        for(i = 47; i < 66 ; i++)
        {
            abyInput[21] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1886885252 == iSha1result)
            {
                break;
            }
        }
        for(i = -67; i < -55 ; i++)
        {
            abyInput[22] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1569779112 == iSha1result)
            {
                break;
            }
        }
        for(i = -69; i < -47 ; i++)
        {
            abyInput[23] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1765603147 == iSha1result)
            {
                break;
            }
        }
        for(i = -124; i < -117 ; i++)
        {
            abyInput[24] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1396705019 == iSha1result)
            {
                break;
            }
        }
        for(i = 110; i < 117 ; i++)
        {
            abyInput[25] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(953523533 == iSha1result)
            {
                break;
            }
        }
        for(i = 102; i < 120 ; i++)
        {
            abyInput[26] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1949769787 == iSha1result)
            {
                break;
            }
        }
        for(i = 7; i < 24 ; i++)
        {
            abyInput[27] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1248365593 == iSha1result)
            {
                break;
            }
        }
        for(i = 103; i < 127 ; i++)
        {
            abyInput[28] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(804335805 == iSha1result)
            {
                break;
            }
        }
        for(i = -120; i < -99 ; i++)
        {
            abyInput[29] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-747068209 == iSha1result)
            {
                break;
            }
        }
        // Index 30 runs up to 127, the largest byte value, because the bound 128 is exclusive. Its
        // 11 candidates are 117 to 127, and without a match the slot keeps 127.
        for(i = 117; i < 128 ; i++)
        {
            abyInput[30] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1692221507 == iSha1result)
            {
                break;
            }
        }
        for(i = 107; i < 125 ; i++)
        {
            abyInput[31] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-223226175 == iSha1result)
            {
                break;
            }
        }
        for(i = -108; i < -91 ; i++)
        {
            abyInput[32] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1025754299 == iSha1result)
            {
                break;
            }
        }
        // Index 33 tries the four values 87 to 90, so it costs at most four digests before index
        // 34 begins.
        for(i = 87; i < 91 ; i++)
        {
            abyInput[33] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(977046035 == iSha1result)
            {
                break;
            }
        }
        for(i = -35; i < -19 ; i++)
        {
            abyInput[34] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(891079816 == iSha1result)
            {
                break;
            }
        }
        for(i = -62; i < -56 ; i++)
        {
            abyInput[35] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(191750011 == iSha1result)
            {
                break;
            }
        }
        for(i = -23; i < -2 ; i++)
        {
            abyInput[36] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-767993134 == iSha1result)
            {
                break;
            }
        }
        for(i = 110; i < 128 ; i++)
        {
            abyInput[37] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-920935173 == iSha1result)
            {
                break;
            }
        }
        for(i = 108; i < 125 ; i++)
        {
            abyInput[38] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1348342541 == iSha1result)
            {
                break;
            }
        }
        for(i = -37; i < -20 ; i++)
        {
            abyInput[39] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1665670168 == iSha1result)
            {
                break;
            }
        }
        for(i = -58; i < -44 ; i++)
        {
            abyInput[40] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-185466042 == iSha1result)
            {
                break;
            }
        }
        for(i = -120; i < -98 ; i++)
        {
            abyInput[41] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-23838218 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -114 ; i++)
        {
            abyInput[42] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1846636443 == iSha1result)
            {
                break;
            }
        }
        for(i = 85; i < 105 ; i++)
        {
            abyInput[43] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-680391599 == iSha1result)
            {
                break;
            }
        }
        // Index 44 tries the 19 values -118 to -100 against -299912857. The next loop compares
        // against the same number, which works only because of the way candidate 0 behaves there.
        for(i = -118; i < -99 ; i++)
        {
            abyInput[44] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-299912857 == iSha1result)
            {
                break;
            }
        }
        // Index 45 tries -9 to 3. Candidate 0 leaves the array exactly as index 44's final attempt
        // left it, so it reproduces that digest, which equalled -299912857 if index 44 broke on a
        // match. That is why this loop can reuse index 44's target, provided no earlier candidate
        // from -9 to -1 happens to match first.
        for(i = -9; i < 4 ; i++)
        {
            abyInput[45] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-299912857 == iSha1result)
            {
                break;
            }
        }
        for(i = 19; i < 44 ; i++)
        {
            abyInput[46] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-850736960 == iSha1result)
            {
                break;
            }
        }
        for(i = 90; i < 95 ; i++)
        {
            abyInput[47] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1686282312 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -115 ; i++)
        {
            abyInput[48] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-782658150 == iSha1result)
            {
                break;
            }
        }
        for(i = 3; i < 10 ; i++)
        {
            abyInput[49] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1879914375 == iSha1result)
            {
                break;
            }
        }
        for(i = 18; i < 31 ; i++)
        {
            abyInput[50] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1592986496 == iSha1result)
            {
                break;
            }
        }
        for(i = -1; i < 8 ; i++)
        {
            abyInput[51] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1778622880 == iSha1result)
            {
                break;
            }
        }
        for(i = 14; i < 23 ; i++)
        {
            abyInput[52] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1938976326 == iSha1result)
            {
                break;
            }
        }
        for(i = -54; i < -45 ; i++)
        {
            abyInput[53] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1654883606 == iSha1result)
            {
                break;
            }
        }
        for(i = 83; i < 97 ; i++)
        {
            abyInput[54] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1006796099 == iSha1result)
            {
                break;
            }
        }
        for(i = -65; i < -44 ; i++)
        {
            abyInput[55] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1204134743 == iSha1result)
            {
                break;
            }
        }
        for(i = 97; i < 126 ; i++)
        {
            abyInput[56] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1117636283 == iSha1result)
            {
                break;
            }
        }
        for(i = 4; i < 24 ; i++)
        {
            abyInput[57] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1490971631 == iSha1result)
            {
                break;
            }
        }
        for(i = 3; i < 22 ; i++)
        {
            abyInput[58] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2126715624 == iSha1result)
            {
                break;
            }
        }
        for(i = -114; i < -98 ; i++)
        {
            abyInput[59] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1986402509 == iSha1result)
            {
                break;
            }
        }
        // Index 60 tries the 21 values -10 to 10. Candidate 0 would reproduce index 59's final
        // digest, but the target here differs from index 59's, so a match must come from another
        // value.
        for(i = -10; i < 11 ; i++)
        {
            abyInput[60] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1472863142 == iSha1result)
            {
                break;
            }
        }
        for(i = -119; i < -96 ; i++)
        {
            abyInput[61] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2032103781 == iSha1result)
            {
                break;
            }
        }
        for(i = -11; i < 4 ; i++)
        {
            abyInput[62] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-757551251 == iSha1result)
            {
                break;
            }
        }
        for(i = 117; i < 128 ; i++)
        {
            abyInput[63] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(551023142 == iSha1result)
            {
                break;
            }
        }
        for(i = -40; i < -26 ; i++)
        {
            abyInput[64] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-946742681 == iSha1result)
            {
                break;
            }
        }
        for(i = -14; i < 10 ; i++)
        {
            abyInput[65] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-851252361 == iSha1result)
            {
                break;
            }
        }
        for(i = -104; i < -93 ; i++)
        {
            abyInput[66] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1615256498 == iSha1result)
            {
                break;
            }
        }
        for(i = -76; i < -66 ; i++)
        {
            abyInput[67] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-126832632 == iSha1result)
            {
                break;
            }
        }
        for(i = -45; i < -31 ; i++)
        {
            abyInput[68] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1881596147 == iSha1result)
            {
                break;
            }
        }
        for(i = 25; i < 32 ; i++)
        {
            abyInput[69] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(582284723 == iSha1result)
            {
                break;
            }
        }
        for(i = 68; i < 81 ; i++)
        {
            abyInput[70] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1160130953 == iSha1result)
            {
                break;
            }
        }
        for(i = 41; i < 65 ; i++)
        {
            abyInput[71] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-238542696 == iSha1result)
            {
                break;
            }
        }
        for(i = 87; i < 98 ; i++)
        {
            abyInput[72] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1606376173 == iSha1result)
            {
                break;
            }
        }
        for(i = -25; i < -12 ; i++)
        {
            abyInput[73] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1663160525 == iSha1result)
            {
                break;
            }
        }
        for(i = 99; i < 119 ; i++)
        {
            abyInput[74] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1726882826 == iSha1result)
            {
                break;
            }
        }
        for(i = 11; i < 29 ; i++)
        {
            abyInput[75] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1324335963 == iSha1result)
            {
                break;
            }
        }
        for(i = 11; i < 26 ; i++)
        {
            abyInput[76] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1104730905 == iSha1result)
            {
                break;
            }
        }
        for(i = 61; i < 70 ; i++)
        {
            abyInput[77] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1451020566 == iSha1result)
            {
                break;
            }
        }
        for(i = -89; i < -69 ; i++)
        {
            abyInput[78] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(286205758 == iSha1result)
            {
                break;
            }
        }
        for(i = -113; i < -101 ; i++)
        {
            abyInput[79] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1390983848 == iSha1result)
            {
                break;
            }
        }
        for(i = 112; i < 128 ; i++)
        {
            abyInput[80] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(46127737 == iSha1result)
            {
                break;
            }
        }
        for(i = 5; i < 31 ; i++)
        {
            abyInput[81] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1917948823 == iSha1result)
            {
                break;
            }
        }
        for(i = 69; i < 87 ; i++)
        {
            abyInput[82] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1633086122 == iSha1result)
            {
                break;
            }
        }
        for(i = -115; i < -104 ; i++)
        {
            abyInput[83] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1847250832 == iSha1result)
            {
                break;
            }
        }
        for(i = 52; i < 79 ; i++)
        {
            abyInput[84] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(730004254 == iSha1result)
            {
                break;
            }
        }
        for(i = 85; i < 102 ; i++)
        {
            abyInput[85] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-13286633 == iSha1result)
            {
                break;
            }
        }
        for(i = -115; i < -106 ; i++)
        {
            abyInput[86] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(741323987 == iSha1result)
            {
                break;
            }
        }
        for(i = 57; i < 85 ; i++)
        {
            abyInput[87] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-72362638 == iSha1result)
            {
                break;
            }
        }
        for(i = -96; i < -79 ; i++)
        {
            abyInput[88] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1805233147 == iSha1result)
            {
                break;
            }
        }
        for(i = 32; i < 47 ; i++)
        {
            abyInput[89] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1457365048 == iSha1result)
            {
                break;
            }
        }
        for(i = 2; i < 8 ; i++)
        {
            abyInput[90] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1083088420 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -114 ; i++)
        {
            abyInput[91] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1317146270 == iSha1result)
            {
                break;
            }
        }
        for(i = 102; i < 126 ; i++)
        {
            abyInput[92] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(332150960 == iSha1result)
            {
                break;
            }
        }
        // Index 93 tries the five values 123 to 127 at the top of the byte range and falls back to
        // 127.
        for(i = 123; i < 128 ; i++)
        {
            abyInput[93] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1074043346 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -110 ; i++)
        {
            abyInput[94] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1499166440 == iSha1result)
            {
                break;
            }
        }
        for(i = -72; i < -61 ; i++)
        {
            abyInput[95] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-491619269 == iSha1result)
            {
                break;
            }
        }
        for(i = -20; i < -9 ; i++)
        {
            abyInput[96] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1867853324 == iSha1result)
            {
                break;
            }
        }
        for(i = -42; i < -38 ; i++)
        {
            abyInput[97] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(183213126 == iSha1result)
            {
                break;
            }
        }
        for(i = -99; i < -87 ; i++)
        {
            abyInput[98] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(840202806 == iSha1result)
            {
                break;
            }
        }
        for(i = -6; i < 6 ; i++)
        {
            abyInput[99] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1862008946 == iSha1result)
            {
                break;
            }
        }
        for(i = -16; i < -8 ; i++)
        {
            abyInput[100] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-396655538 == iSha1result)
            {
                break;
            }
        }
        for(i = -61; i < -42 ; i++)
        {
            abyInput[101] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2038224284 == iSha1result)
            {
                break;
            }
        }
        for(i = 47; i < 60 ; i++)
        {
            abyInput[102] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(366521306 == iSha1result)
            {
                break;
            }
        }
        for(i = 121; i < 128 ; i++)
        {
            abyInput[103] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(614632517 == iSha1result)
            {
                break;
            }
        }
        for(i = -32; i < -15 ; i++)
        {
            abyInput[104] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1783936829 == iSha1result)
            {
                break;
            }
        }
        for(i = -74; i < -66 ; i++)
        {
            abyInput[105] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1314968482 == iSha1result)
            {
                break;
            }
        }
        for(i = 115; i < 119 ; i++)
        {
            abyInput[106] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1818256541 == iSha1result)
            {
                break;
            }
        }
        for(i = -80; i < -60 ; i++)
        {
            abyInput[107] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1211041518 == iSha1result)
            {
                break;
            }
        }
        // Index 108 has a single candidate, 53, because the range 53 to 53 holds one value. The
        // slot ends at 53 whether or not the hash equals 823325140, so the comparison cannot
        // change the outcome here.
        for(i = 53; i < 54 ; i++)
        {
            abyInput[108] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(823325140 == iSha1result)
            {
                break;
            }
        }
        for(i = -26; i < -16 ; i++)
        {
            abyInput[109] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-549383743 == iSha1result)
            {
                break;
            }
        }
        for(i = -21; i < -4 ; i++)
        {
            abyInput[110] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1088568752 == iSha1result)
            {
                break;
            }
        }
        for(i = 42; i < 63 ; i++)
        {
            abyInput[111] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1044919546 == iSha1result)
            {
                break;
            }
        }
        for(i = -106; i < -86 ; i++)
        {
            abyInput[112] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1086913014 == iSha1result)
            {
                break;
            }
        }
        for(i = 24; i < 36 ; i++)
        {
            abyInput[113] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1159867200 == iSha1result)
            {
                break;
            }
        }
        for(i = 13; i < 17 ; i++)
        {
            abyInput[114] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1638201243 == iSha1result)
            {
                break;
            }
        }
        for(i = 85; i < 97 ; i++)
        {
            abyInput[115] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2093241494 == iSha1result)
            {
                break;
            }
        }
        for(i = -33; i < -8 ; i++)
        {
            abyInput[116] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1360732645 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -112 ; i++)
        {
            abyInput[117] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1985556987 == iSha1result)
            {
                break;
            }
        }
        for(i = -69; i < -51 ; i++)
        {
            abyInput[118] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1610829714 == iSha1result)
            {
                break;
            }
        }
        for(i = -67; i < -47 ; i++)
        {
            abyInput[119] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2030128066 == iSha1result)
            {
                break;
            }
        }
        for(i = -29; i < -19 ; i++)
        {
            abyInput[120] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-113246634 == iSha1result)
            {
                break;
            }
        }
        for(i = -28; i < -8 ; i++)
        {
            abyInput[121] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-526369541 == iSha1result)
            {
                break;
            }
        }
        for(i = 18; i < 33 ; i++)
        {
            abyInput[122] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1573603799 == iSha1result)
            {
                break;
            }
        }
        for(i = 13; i < 30 ; i++)
        {
            abyInput[123] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(118131363 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -111 ; i++)
        {
            abyInput[124] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(963551017 == iSha1result)
            {
                break;
            }
        }
        for(i = 85; i < 104 ; i++)
        {
            abyInput[125] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-30598434 == iSha1result)
            {
                break;
            }
        }
        for(i = -76; i < -55 ; i++)
        {
            abyInput[126] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-746185330 == iSha1result)
            {
                break;
            }
        }
        for(i = 43; i < 58 ; i++)
        {
            abyInput[127] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1811333524 == iSha1result)
            {
                break;
            }
        }
        for(i = -126; i < -110 ; i++)
        {
            abyInput[128] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(394261128 == iSha1result)
            {
                break;
            }
        }
        for(i = 60; i < 71 ; i++)
        {
            abyInput[129] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2007692000 == iSha1result)
            {
                break;
            }
        }
        for(i = -35; i < -19 ; i++)
        {
            abyInput[130] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(578898044 == iSha1result)
            {
                break;
            }
        }
        for(i = -40; i < -11 ; i++)
        {
            abyInput[131] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(759784097 == iSha1result)
            {
                break;
            }
        }
        for(i = -118; i < -99 ; i++)
        {
            abyInput[132] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1831714581 == iSha1result)
            {
                break;
            }
        }
        // Index 133 tries the three values -98 to -96, so it costs at most three digests.
        for(i = -98; i < -95 ; i++)
        {
            abyInput[133] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1654604304 == iSha1result)
            {
                break;
            }
        }
        for(i = -18; i < -10 ; i++)
        {
            abyInput[134] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-34650822 == iSha1result)
            {
                break;
            }
        }
        for(i = 38; i < 53 ; i++)
        {
            abyInput[135] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2092687277 == iSha1result)
            {
                break;
            }
        }
        for(i = 45; i < 61 ; i++)
        {
            abyInput[136] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(418676826 == iSha1result)
            {
                break;
            }
        }
        for(i = -61; i < -54 ; i++)
        {
            abyInput[137] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-594832847 == iSha1result)
            {
                break;
            }
        }
        for(i = -60; i < -39 ; i++)
        {
            abyInput[138] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-188325630 == iSha1result)
            {
                break;
            }
        }
        for(i = 69; i < 85 ; i++)
        {
            abyInput[139] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(277398324 == iSha1result)
            {
                break;
            }
        }
        for(i = -18; i < -5 ; i++)
        {
            abyInput[140] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1040350966 == iSha1result)
            {
                break;
            }
        }
        for(i = 29; i < 58 ; i++)
        {
            abyInput[141] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1799223312 == iSha1result)
            {
                break;
            }
        }
        for(i = -36; i < -21 ; i++)
        {
            abyInput[142] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1721741505 == iSha1result)
            {
                break;
            }
        }
        for(i = -2; i < 14 ; i++)
        {
            abyInput[143] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1062703218 == iSha1result)
            {
                break;
            }
        }
        for(i = -39; i < -23 ; i++)
        {
            abyInput[144] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1582551059 == iSha1result)
            {
                break;
            }
        }
        for(i = 4; i < 18 ; i++)
        {
            abyInput[145] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1786395067 == iSha1result)
            {
                break;
            }
        }
        // Index 146 tries only 73 and 74. The slot ends at 74 either when 74 matches or when
        // neither does.
        for(i = 73; i < 75 ; i++)
        {
            abyInput[146] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1484032005 == iSha1result)
            {
                break;
            }
        }
        for(i = 44; i < 62 ; i++)
        {
            abyInput[147] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1276932188 == iSha1result)
            {
                break;
            }
        }
        for(i = -32; i < -8 ; i++)
        {
            abyInput[148] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(340430738 == iSha1result)
            {
                break;
            }
        }
        for(i = 91; i < 95 ; i++)
        {
            abyInput[149] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-858665416 == iSha1result)
            {
                break;
            }
        }
        for(i = -56; i < -49 ; i++)
        {
            abyInput[150] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(414288099 == iSha1result)
            {
                break;
            }
        }
        for(i = 5; i < 26 ; i++)
        {
            abyInput[151] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2108718009 == iSha1result)
            {
                break;
            }
        }
        for(i = -57; i < -33 ; i++)
        {
            abyInput[152] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(96912410 == iSha1result)
            {
                break;
            }
        }
        for(i = 51; i < 72 ; i++)
        {
            abyInput[153] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1918855302 == iSha1result)
            {
                break;
            }
        }
        for(i = -41; i < -22 ; i++)
        {
            abyInput[154] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(4431517 == iSha1result)
            {
                break;
            }
        }
        for(i = 58; i < 85 ; i++)
        {
            abyInput[155] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(880256004 == iSha1result)
            {
                break;
            }
        }
        for(i = -96; i < -91 ; i++)
        {
            abyInput[156] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1050123798 == iSha1result)
            {
                break;
            }
        }
        for(i = -117; i < -98 ; i++)
        {
            abyInput[157] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-482954205 == iSha1result)
            {
                break;
            }
        }
        for(i = 106; i < 124 ; i++)
        {
            abyInput[158] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1626442934 == iSha1result)
            {
                break;
            }
        }
        for(i = 105; i < 118 ; i++)
        {
            abyInput[159] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1884473088 == iSha1result)
            {
                break;
            }
        }
        for(i = 101; i < 119 ; i++)
        {
            abyInput[160] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1938128134 == iSha1result)
            {
                break;
            }
        }
        for(i = 99; i < 103 ; i++)
        {
            abyInput[161] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-258502376 == iSha1result)
            {
                break;
            }
        }
        for(i = 94; i < 112 ; i++)
        {
            abyInput[162] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1406678280 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -115 ; i++)
        {
            abyInput[163] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1639753974 == iSha1result)
            {
                break;
            }
        }
        for(i = -13; i < 2 ; i++)
        {
            abyInput[164] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1041831092 == iSha1result)
            {
                break;
            }
        }
        for(i = -49; i < -30 ; i++)
        {
            abyInput[165] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(105035631 == iSha1result)
            {
                break;
            }
        }
        // Index 166 has a single candidate, -16. As at index 108, the slot becomes -16 whatever
        // the digest is, and the one hash is computed only for the comparison.
        for(i = -16; i < -15 ; i++)
        {
            abyInput[166] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2137159935 == iSha1result)
            {
                break;
            }
        }
        for(i = -32; i < -26 ; i++)
        {
            abyInput[167] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-739462022 == iSha1result)
            {
                break;
            }
        }
        for(i = -40; i < -25 ; i++)
        {
            abyInput[168] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2061700352 == iSha1result)
            {
                break;
            }
        }
        for(i = -34; i < -13 ; i++)
        {
            abyInput[169] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1774885525 == iSha1result)
            {
                break;
            }
        }
        for(i = -91; i < -77 ; i++)
        {
            abyInput[170] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1446204415 == iSha1result)
            {
                break;
            }
        }
        for(i = -102; i < -85 ; i++)
        {
            abyInput[171] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1494450289 == iSha1result)
            {
                break;
            }
        }
        for(i = 9; i < 17 ; i++)
        {
            abyInput[172] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1353041344 == iSha1result)
            {
                break;
            }
        }
        for(i = -82; i < -71 ; i++)
        {
            abyInput[173] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1052219191 == iSha1result)
            {
                break;
            }
        }
        for(i = 54; i < 68 ; i++)
        {
            abyInput[174] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1347777344 == iSha1result)
            {
                break;
            }
        }
        for(i = -27; i < -13 ; i++)
        {
            abyInput[175] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(334600079 == iSha1result)
            {
                break;
            }
        }
        for(i = -110; i < -89 ; i++)
        {
            abyInput[176] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(570846860 == iSha1result)
            {
                break;
            }
        }
        for(i = 11; i < 30 ; i++)
        {
            abyInput[177] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1896698225 == iSha1result)
            {
                break;
            }
        }
        for(i = -23; i < 2 ; i++)
        {
            abyInput[178] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-698177925 == iSha1result)
            {
                break;
            }
        }
        for(i = 6; i < 22 ; i++)
        {
            abyInput[179] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1480488283 == iSha1result)
            {
                break;
            }
        }
        for(i = 6; i < 14 ; i++)
        {
            abyInput[180] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-733939246 == iSha1result)
            {
                break;
            }
        }
        for(i = 94; i < 111 ; i++)
        {
            abyInput[181] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1212185726 == iSha1result)
            {
                break;
            }
        }
        for(i = 56; i < 65 ; i++)
        {
            abyInput[182] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1760602707 == iSha1result)
            {
                break;
            }
        }
        for(i = -58; i < -38 ; i++)
        {
            abyInput[183] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1309477812 == iSha1result)
            {
                break;
            }
        }
        for(i = 55; i < 74 ; i++)
        {
            abyInput[184] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1296164774 == iSha1result)
            {
                break;
            }
        }
        for(i = 48; i < 60 ; i++)
        {
            abyInput[185] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1799507613 == iSha1result)
            {
                break;
            }
        }
        for(i = 95; i < 108 ; i++)
        {
            abyInput[186] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-944877057 == iSha1result)
            {
                break;
            }
        }
        for(i = 21; i < 33 ; i++)
        {
            abyInput[187] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-997257141 == iSha1result)
            {
                break;
            }
        }
        for(i = 26; i < 44 ; i++)
        {
            abyInput[188] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1778546314 == iSha1result)
            {
                break;
            }
        }
        for(i = 98; i < 118 ; i++)
        {
            abyInput[189] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(663155724 == iSha1result)
            {
                break;
            }
        }
        for(i = -97; i < -76 ; i++)
        {
            abyInput[190] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-633257838 == iSha1result)
            {
                break;
            }
        }
        for(i = -16; i < -2 ; i++)
        {
            abyInput[191] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-68344039 == iSha1result)
            {
                break;
            }
        }
        for(i = -91; i < -62 ; i++)
        {
            abyInput[192] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-821232335 == iSha1result)
            {
                break;
            }
        }
        for(i = -59; i < -44 ; i++)
        {
            abyInput[193] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1676636913 == iSha1result)
            {
                break;
            }
        }
        for(i = -104; i < -93 ; i++)
        {
            abyInput[194] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(34435689 == iSha1result)
            {
                break;
            }
        }
        for(i = 123; i < 128 ; i++)
        {
            abyInput[195] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(94766332 == iSha1result)
            {
                break;
            }
        }
        for(i = 71; i < 91 ; i++)
        {
            abyInput[196] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-30576671 == iSha1result)
            {
                break;
            }
        }
        for(i = 90; i < 99 ; i++)
        {
            abyInput[197] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(596958060 == iSha1result)
            {
                break;
            }
        }
        for(i = -99; i < -75 ; i++)
        {
            abyInput[198] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(261842411 == iSha1result)
            {
                break;
            }
        }
        for(i = 43; i < 51 ; i++)
        {
            abyInput[199] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(837333005 == iSha1result)
            {
                break;
            }
        }
        for(i = 90; i < 106 ; i++)
        {
            abyInput[200] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1175590522 == iSha1result)
            {
                break;
            }
        }
        for(i = 102; i < 120 ; i++)
        {
            abyInput[201] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2144313244 == iSha1result)
            {
                break;
            }
        }
        for(i = 65; i < 94 ; i++)
        {
            abyInput[202] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1480311665 == iSha1result)
            {
                break;
            }
        }
        for(i = -50; i < -30 ; i++)
        {
            abyInput[203] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1196644037 == iSha1result)
            {
                break;
            }
        }
        for(i = -27; i < -5 ; i++)
        {
            abyInput[204] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1749969046 == iSha1result)
            {
                break;
            }
        }
        // Index 205 tries only -59 and -58 against -2875532 and falls back to -58.
        for(i = -59; i < -57 ; i++)
        {
            abyInput[205] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2875532 == iSha1result)
            {
                break;
            }
        }
        for(i = -72; i < -56 ; i++)
        {
            abyInput[206] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1380001358 == iSha1result)
            {
                break;
            }
        }
        for(i = -37; i < -15 ; i++)
        {
            abyInput[207] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1396128305 == iSha1result)
            {
                break;
            }
        }
        for(i = 45; i < 60 ; i++)
        {
            abyInput[208] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2072438176 == iSha1result)
            {
                break;
            }
        }
        for(i = -116; i < -105 ; i++)
        {
            abyInput[209] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-259709513 == iSha1result)
            {
                break;
            }
        }
        for(i = -127; i < -121 ; i++)
        {
            abyInput[210] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(20287242 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -106 ; i++)
        {
            abyInput[211] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-180290259 == iSha1result)
            {
                break;
            }
        }
        for(i = 31; i < 48 ; i++)
        {
            abyInput[212] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(134558414 == iSha1result)
            {
                break;
            }
        }
        for(i = 51; i < 62 ; i++)
        {
            abyInput[213] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1789467734 == iSha1result)
            {
                break;
            }
        }
        for(i = -127; i < -112 ; i++)
        {
            abyInput[214] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1840268137 == iSha1result)
            {
                break;
            }
        }
        for(i = 119; i < 128 ; i++)
        {
            abyInput[215] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2123267634 == iSha1result)
            {
                break;
            }
        }
        for(i = 68; i < 84 ; i++)
        {
            abyInput[216] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1955607231 == iSha1result)
            {
                break;
            }
        }
        for(i = 75; i < 93 ; i++)
        {
            abyInput[217] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-297006999 == iSha1result)
            {
                break;
            }
        }
        for(i = 23; i < 33 ; i++)
        {
            abyInput[218] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1057881340 == iSha1result)
            {
                break;
            }
        }
        for(i = 62; i < 79 ; i++)
        {
            abyInput[219] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2112419874 == iSha1result)
            {
                break;
            }
        }
        for(i = 69; i < 82 ; i++)
        {
            abyInput[220] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-91122745 == iSha1result)
            {
                break;
            }
        }
        for(i = -16; i < 12 ; i++)
        {
            abyInput[221] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1453659762 == iSha1result)
            {
                break;
            }
        }
        for(i = -106; i < -89 ; i++)
        {
            abyInput[222] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-524829232 == iSha1result)
            {
                break;
            }
        }
        for(i = 110; i < 128 ; i++)
        {
            abyInput[223] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1455395105 == iSha1result)
            {
                break;
            }
        }
        for(i = 41; i < 61 ; i++)
        {
            abyInput[224] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(55202105 == iSha1result)
            {
                break;
            }
        }
        for(i = 10; i < 16 ; i++)
        {
            abyInput[225] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(353557830 == iSha1result)
            {
                break;
            }
        }
        for(i = -87; i < -67 ; i++)
        {
            abyInput[226] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-575842699 == iSha1result)
            {
                break;
            }
        }
        // Index 227 tries -12 to 2 against the same target as index 226, -575842699. Candidate 0
        // reproduces the digest of index 226's final attempt, so it satisfies this test when index
        // 226 matched, unless a value from -12 to -1 matches first.
        for(i = -12; i < 3 ; i++)
        {
            abyInput[227] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-575842699 == iSha1result)
            {
                break;
            }
        }
        for(i = -88; i < -72 ; i++)
        {
            abyInput[228] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1739565562 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -116 ; i++)
        {
            abyInput[229] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1879809714 == iSha1result)
            {
                break;
            }
        }
        for(i = -39; i < -26 ; i++)
        {
            abyInput[230] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-670467559 == iSha1result)
            {
                break;
            }
        }
        for(i = -93; i < -84 ; i++)
        {
            abyInput[231] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1494737269 == iSha1result)
            {
                break;
            }
        }
        for(i = -56; i < -41 ; i++)
        {
            abyInput[232] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(588001380 == iSha1result)
            {
                break;
            }
        }
        for(i = 92; i < 106 ; i++)
        {
            abyInput[233] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-744241247 == iSha1result)
            {
                break;
            }
        }
        for(i = 83; i < 108 ; i++)
        {
            abyInput[234] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-928052460 == iSha1result)
            {
                break;
            }
        }
        for(i = 33; i < 44 ; i++)
        {
            abyInput[235] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1033767307 == iSha1result)
            {
                break;
            }
        }
        for(i = 3; i < 24 ; i++)
        {
            abyInput[236] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1035761357 == iSha1result)
            {
                break;
            }
        }
        for(i = 43; i < 58 ; i++)
        {
            abyInput[237] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(205483203 == iSha1result)
            {
                break;
            }
        }
        for(i = -119; i < -105 ; i++)
        {
            abyInput[238] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1987339693 == iSha1result)
            {
                break;
            }
        }
        for(i = -32; i < -6 ; i++)
        {
            abyInput[239] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1329576791 == iSha1result)
            {
                break;
            }
        }
        for(i = 74; i < 91 ; i++)
        {
            abyInput[240] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(136859726 == iSha1result)
            {
                break;
            }
        }
        // Index 241 tries the four values 103 to 106. About a fifth of the array is fixed at this
        // point, and every earlier byte is part of the hash checked here.
        for(i = 103; i < 107 ; i++)
        {
            abyInput[241] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-909430333 == iSha1result)
            {
                break;
            }
        }
        for(i = 112; i < 128 ; i++)
        {
            abyInput[242] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1715592640 == iSha1result)
            {
                break;
            }
        }
        for(i = -59; i < -42 ; i++)
        {
            abyInput[243] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1762808828 == iSha1result)
            {
                break;
            }
        }
        for(i = -112; i < -108 ; i++)
        {
            abyInput[244] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(945879291 == iSha1result)
            {
                break;
            }
        }
        for(i = -8; i < 5 ; i++)
        {
            abyInput[245] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(465654292 == iSha1result)
            {
                break;
            }
        }
        for(i = -124; i < -97 ; i++)
        {
            abyInput[246] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-981054714 == iSha1result)
            {
                break;
            }
        }
        for(i = -36; i < -26 ; i++)
        {
            abyInput[247] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-990512198 == iSha1result)
            {
                break;
            }
        }
        for(i = 12; i < 29 ; i++)
        {
            abyInput[248] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-655314493 == iSha1result)
            {
                break;
            }
        }
        for(i = 8; i < 21 ; i++)
        {
            abyInput[249] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1050302459 == iSha1result)
            {
                break;
            }
        }
        for(i = -120; i < -100 ; i++)
        {
            abyInput[250] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(889290678 == iSha1result)
            {
                break;
            }
        }
        for(i = 62; i < 79 ; i++)
        {
            abyInput[251] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-366763873 == iSha1result)
            {
                break;
            }
        }
        for(i = 90; i < 100 ; i++)
        {
            abyInput[252] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1050990476 == iSha1result)
            {
                break;
            }
        }
        for(i = -5; i < 15 ; i++)
        {
            abyInput[253] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-414719390 == iSha1result)
            {
                break;
            }
        }
        for(i = 49; i < 72 ; i++)
        {
            abyInput[254] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1938039528 == iSha1result)
            {
                break;
            }
        }
        for(i = -26; i < -7 ; i++)
        {
            abyInput[255] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-639019275 == iSha1result)
            {
                break;
            }
        }
        for(i = 120; i < 125 ; i++)
        {
            abyInput[256] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(52240250 == iSha1result)
            {
                break;
            }
        }
        for(i = -99; i < -81 ; i++)
        {
            abyInput[257] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-962651327 == iSha1result)
            {
                break;
            }
        }
        for(i = 79; i < 107 ; i++)
        {
            abyInput[258] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1810419182 == iSha1result)
            {
                break;
            }
        }
        for(i = 114; i < 128 ; i++)
        {
            abyInput[259] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1553675611 == iSha1result)
            {
                break;
            }
        }
        for(i = 80; i < 95 ; i++)
        {
            abyInput[260] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-376570360 == iSha1result)
            {
                break;
            }
        }
        for(i = -39; i < -34 ; i++)
        {
            abyInput[261] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1551310680 == iSha1result)
            {
                break;
            }
        }
        for(i = -63; i < -49 ; i++)
        {
            abyInput[262] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-264226617 == iSha1result)
            {
                break;
            }
        }
        for(i = -120; i < -101 ; i++)
        {
            abyInput[263] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(776262308 == iSha1result)
            {
                break;
            }
        }
        for(i = 59; i < 78 ; i++)
        {
            abyInput[264] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-258831190 == iSha1result)
            {
                break;
            }
        }
        for(i = -82; i < -65 ; i++)
        {
            abyInput[265] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1030656791 == iSha1result)
            {
                break;
            }
        }
        for(i = -81; i < -65 ; i++)
        {
            abyInput[266] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1292505254 == iSha1result)
            {
                break;
            }
        }
        for(i = 118; i < 128 ; i++)
        {
            abyInput[267] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1305256728 == iSha1result)
            {
                break;
            }
        }
        for(i = -124; i < -96 ; i++)
        {
            abyInput[268] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1187624057 == iSha1result)
            {
                break;
            }
        }
        for(i = -4; i < 16 ; i++)
        {
            abyInput[269] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(705414014 == iSha1result)
            {
                break;
            }
        }
        for(i = -31; i < -12 ; i++)
        {
            abyInput[270] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1872241559 == iSha1result)
            {
                break;
            }
        }
        for(i = -57; i < -33 ; i++)
        {
            abyInput[271] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1518245726 == iSha1result)
            {
                break;
            }
        }
        for(i = -76; i < -55 ; i++)
        {
            abyInput[272] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1470155974 == iSha1result)
            {
                break;
            }
        }
        for(i = 45; i < 49 ; i++)
        {
            abyInput[273] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-63872101 == iSha1result)
            {
                break;
            }
        }
        for(i = -124; i < -101 ; i++)
        {
            abyInput[274] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-530723019 == iSha1result)
            {
                break;
            }
        }
        for(i = -22; i < -5 ; i++)
        {
            abyInput[275] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-912378846 == iSha1result)
            {
                break;
            }
        }
        for(i = 8; i < 29 ; i++)
        {
            abyInput[276] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1725091580 == iSha1result)
            {
                break;
            }
        }
        for(i = -55; i < -40 ; i++)
        {
            abyInput[277] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1726481422 == iSha1result)
            {
                break;
            }
        }
        for(i = -109; i < -89 ; i++)
        {
            abyInput[278] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1329234600 == iSha1result)
            {
                break;
            }
        }
        for(i = -18; i < -4 ; i++)
        {
            abyInput[279] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(174858683 == iSha1result)
            {
                break;
            }
        }
        for(i = 119; i < 125 ; i++)
        {
            abyInput[280] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1880322141 == iSha1result)
            {
                break;
            }
        }
        for(i = 28; i < 42 ; i++)
        {
            abyInput[281] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1175897735 == iSha1result)
            {
                break;
            }
        }
        for(i = 45; i < 66 ; i++)
        {
            abyInput[282] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-429097354 == iSha1result)
            {
                break;
            }
        }
        for(i = -43; i < -17 ; i++)
        {
            abyInput[283] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1778824151 == iSha1result)
            {
                break;
            }
        }
        for(i = -28; i < -18 ; i++)
        {
            abyInput[284] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-407037478 == iSha1result)
            {
                break;
            }
        }
        for(i = -98; i < -84 ; i++)
        {
            abyInput[285] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-331289960 == iSha1result)
            {
                break;
            }
        }
        for(i = -68; i < -44 ; i++)
        {
            abyInput[286] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2138612597 == iSha1result)
            {
                break;
            }
        }
        for(i = 22; i < 34 ; i++)
        {
            abyInput[287] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-895186853 == iSha1result)
            {
                break;
            }
        }
        for(i = 14; i < 26 ; i++)
        {
            abyInput[288] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1591101828 == iSha1result)
            {
                break;
            }
        }
        for(i = 90; i < 105 ; i++)
        {
            abyInput[289] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1637262327 == iSha1result)
            {
                break;
            }
        }
        for(i = -62; i < -52 ; i++)
        {
            abyInput[290] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1322412644 == iSha1result)
            {
                break;
            }
        }
        for(i = -2; i < 6 ; i++)
        {
            abyInput[291] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1957815727 == iSha1result)
            {
                break;
            }
        }
        for(i = 87; i < 109 ; i++)
        {
            abyInput[292] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(327690751 == iSha1result)
            {
                break;
            }
        }
        for(i = -74; i < -55 ; i++)
        {
            abyInput[293] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1333270640 == iSha1result)
            {
                break;
            }
        }
        for(i = -62; i < -43 ; i++)
        {
            abyInput[294] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-559318777 == iSha1result)
            {
                break;
            }
        }
        for(i = -118; i < -109 ; i++)
        {
            abyInput[295] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(480221279 == iSha1result)
            {
                break;
            }
        }
        for(i = 63; i < 81 ; i++)
        {
            abyInput[296] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(920305642 == iSha1result)
            {
                break;
            }
        }
        for(i = -28; i < -20 ; i++)
        {
            abyInput[297] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(9894840 == iSha1result)
            {
                break;
            }
        }
        for(i = -90; i < -74 ; i++)
        {
            abyInput[298] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1027944676 == iSha1result)
            {
                break;
            }
        }
        for(i = -76; i < -59 ; i++)
        {
            abyInput[299] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1265436974 == iSha1result)
            {
                break;
            }
        }
        for(i = -113; i < -94 ; i++)
        {
            abyInput[300] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1878834958 == iSha1result)
            {
                break;
            }
        }
        for(i = 110; i < 128 ; i++)
        {
            abyInput[301] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1656632049 == iSha1result)
            {
                break;
            }
        }
        for(i = -94; i < -86 ; i++)
        {
            abyInput[302] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(72411677 == iSha1result)
            {
                break;
            }
        }
        for(i = 98; i < 113 ; i++)
        {
            abyInput[303] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2054059552 == iSha1result)
            {
                break;
            }
        }
        // Index 304 tries -5 to 12 and compares against index 303's target, 2054059552. Candidate
        // 0 gives the array index 303's final attempt hashed, so it reproduces that digest when
        // index 303 matched.
        for(i = -5; i < 13 ; i++)
        {
            abyInput[304] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2054059552 == iSha1result)
            {
                break;
            }
        }
        for(i = -73; i < -58 ; i++)
        {
            abyInput[305] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-927551830 == iSha1result)
            {
                break;
            }
        }
        for(i = 25; i < 43 ; i++)
        {
            abyInput[306] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-449112091 == iSha1result)
            {
                break;
            }
        }
        for(i = -63; i < -48 ; i++)
        {
            abyInput[307] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(855228911 == iSha1result)
            {
                break;
            }
        }
        for(i = 67; i < 86 ; i++)
        {
            abyInput[308] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-960586022 == iSha1result)
            {
                break;
            }
        }
        for(i = 34; i < 45 ; i++)
        {
            abyInput[309] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1463065348 == iSha1result)
            {
                break;
            }
        }
        for(i = -17; i < -7 ; i++)
        {
            abyInput[310] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-349970886 == iSha1result)
            {
                break;
            }
        }
        for(i = -15; i < -1 ; i++)
        {
            abyInput[311] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(852250349 == iSha1result)
            {
                break;
            }
        }
        for(i = -60; i < -32 ; i++)
        {
            abyInput[312] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-354018518 == iSha1result)
            {
                break;
            }
        }
        for(i = -119; i < -112 ; i++)
        {
            abyInput[313] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1106998268 == iSha1result)
            {
                break;
            }
        }
        for(i = 66; i < 83 ; i++)
        {
            abyInput[314] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2142343246 == iSha1result)
            {
                break;
            }
        }
        for(i = 10; i < 31 ; i++)
        {
            abyInput[315] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-235355184 == iSha1result)
            {
                break;
            }
        }
        for(i = -97; i < -75 ; i++)
        {
            abyInput[316] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-305680773 == iSha1result)
            {
                break;
            }
        }
        for(i = -97; i < -88 ; i++)
        {
            abyInput[317] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1203804373 == iSha1result)
            {
                break;
            }
        }
        for(i = -32; i < -15 ; i++)
        {
            abyInput[318] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(305063027 == iSha1result)
            {
                break;
            }
        }
        for(i = 40; i < 48 ; i++)
        {
            abyInput[319] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2027462079 == iSha1result)
            {
                break;
            }
        }
        for(i = -45; i < -34 ; i++)
        {
            abyInput[320] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1460646436 == iSha1result)
            {
                break;
            }
        }
        for(i = 13; i < 34 ; i++)
        {
            abyInput[321] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1649290549 == iSha1result)
            {
                break;
            }
        }
        for(i = 7; i < 14 ; i++)
        {
            abyInput[322] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1072403842 == iSha1result)
            {
                break;
            }
        }
        for(i = -43; i < -17 ; i++)
        {
            abyInput[323] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1228695813 == iSha1result)
            {
                break;
            }
        }
        for(i = -123; i < -115 ; i++)
        {
            abyInput[324] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2141226999 == iSha1result)
            {
                break;
            }
        }
        for(i = 64; i < 86 ; i++)
        {
            abyInput[325] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-594200499 == iSha1result)
            {
                break;
            }
        }
        for(i = -126; i < -104 ; i++)
        {
            abyInput[326] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-828258080 == iSha1result)
            {
                break;
            }
        }
        for(i = 9; i < 17 ; i++)
        {
            abyInput[327] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2064687801 == iSha1result)
            {
                break;
            }
        }
        for(i = -89; i < -72 ; i++)
        {
            abyInput[328] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(15550687 == iSha1result)
            {
                break;
            }
        }
        for(i = -85; i < -73 ; i++)
        {
            abyInput[329] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1214727130 == iSha1result)
            {
                break;
            }
        }
        for(i = -50; i < -34 ; i++)
        {
            abyInput[330] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1269477057 == iSha1result)
            {
                break;
            }
        }
        for(i = 80; i < 96 ; i++)
        {
            abyInput[331] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1198415842 == iSha1result)
            {
                break;
            }
        }
        for(i = 45; i < 55 ; i++)
        {
            abyInput[332] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-691421918 == iSha1result)
            {
                break;
            }
        }
        for(i = -30; i < -9 ; i++)
        {
            abyInput[333] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2059321107 == iSha1result)
            {
                break;
            }
        }
        for(i = -72; i < -56 ; i++)
        {
            abyInput[334] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1541253580 == iSha1result)
            {
                break;
            }
        }
        for(i = -29; i < -7 ; i++)
        {
            abyInput[335] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(397883162 == iSha1result)
            {
                break;
            }
        }
        for(i = -110; i < -96 ; i++)
        {
            abyInput[336] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1508708396 == iSha1result)
            {
                break;
            }
        }
        for(i = 4; i < 26 ; i++)
        {
            abyInput[337] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-128262959 == iSha1result)
            {
                break;
            }
        }
        for(i = 37; i < 44 ; i++)
        {
            abyInput[338] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-640520671 == iSha1result)
            {
                break;
            }
        }
        for(i = 2; i < 28 ; i++)
        {
            abyInput[339] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-68196488 == iSha1result)
            {
                break;
            }
        }
        for(i = 55; i < 80 ; i++)
        {
            abyInput[340] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1622089123 == iSha1result)
            {
                break;
            }
        }
        for(i = -38; i < -29 ; i++)
        {
            abyInput[341] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-741709768 == iSha1result)
            {
                break;
            }
        }
        for(i = 23; i < 40 ; i++)
        {
            abyInput[342] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1629751250 == iSha1result)
            {
                break;
            }
        }
        for(i = -44; i < -34 ; i++)
        {
            abyInput[343] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1872776547 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -115 ; i++)
        {
            abyInput[344] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1688058135 == iSha1result)
            {
                break;
            }
        }
        for(i = -114; i < -92 ; i++)
        {
            abyInput[345] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1814830849 == iSha1result)
            {
                break;
            }
        }
        for(i = -85; i < -65 ; i++)
        {
            abyInput[346] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-699105206 == iSha1result)
            {
                break;
            }
        }
        for(i = -105; i < -79 ; i++)
        {
            abyInput[347] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-267218644 == iSha1result)
            {
                break;
            }
        }
        for(i = -76; i < -49 ; i++)
        {
            abyInput[348] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1277022857 == iSha1result)
            {
                break;
            }
        }
        for(i = 87; i < 96 ; i++)
        {
            abyInput[349] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1085172903 == iSha1result)
            {
                break;
            }
        }
        for(i = 63; i < 79 ; i++)
        {
            abyInput[350] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1684987230 == iSha1result)
            {
                break;
            }
        }
        for(i = -121; i < -102 ; i++)
        {
            abyInput[351] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-151238886 == iSha1result)
            {
                break;
            }
        }
        for(i = 24; i < 44 ; i++)
        {
            abyInput[352] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(753965613 == iSha1result)
            {
                break;
            }
        }
        for(i = -103; i < -97 ; i++)
        {
            abyInput[353] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(604078758 == iSha1result)
            {
                break;
            }
        }
        // Index 354 tries the three values -109 to -107 and falls back to -107.
        for(i = -109; i < -106 ; i++)
        {
            abyInput[354] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1612613225 == iSha1result)
            {
                break;
            }
        }
        for(i = -63; i < -54 ; i++)
        {
            abyInput[355] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-998379100 == iSha1result)
            {
                break;
            }
        }
        for(i = -1; i < 24 ; i++)
        {
            abyInput[356] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1411337191 == iSha1result)
            {
                break;
            }
        }
        for(i = 91; i < 114 ; i++)
        {
            abyInput[357] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(276635953 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -123 ; i++)
        {
            abyInput[358] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1314877851 == iSha1result)
            {
                break;
            }
        }
        for(i = 113; i < 128 ; i++)
        {
            abyInput[359] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2090870499 == iSha1result)
            {
                break;
            }
        }
        for(i = 71; i < 77 ; i++)
        {
            abyInput[360] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1651524041 == iSha1result)
            {
                break;
            }
        }
        for(i = 53; i < 61 ; i++)
        {
            abyInput[361] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1570470675 == iSha1result)
            {
                break;
            }
        }
        for(i = -24; i < -7 ; i++)
        {
            abyInput[362] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1312602757 == iSha1result)
            {
                break;
            }
        }
        for(i = -104; i < -82 ; i++)
        {
            abyInput[363] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(519646774 == iSha1result)
            {
                break;
            }
        }
        for(i = 85; i < 106 ; i++)
        {
            abyInput[364] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1263235756 == iSha1result)
            {
                break;
            }
        }
        for(i = 46; i < 67 ; i++)
        {
            abyInput[365] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(633366449 == iSha1result)
            {
                break;
            }
        }
        for(i = 102; i < 115 ; i++)
        {
            abyInput[366] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(12220045 == iSha1result)
            {
                break;
            }
        }
        for(i = 107; i < 128 ; i++)
        {
            abyInput[367] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1631979908 == iSha1result)
            {
                break;
            }
        }
        for(i = -52; i < -37 ; i++)
        {
            abyInput[368] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1717675699 == iSha1result)
            {
                break;
            }
        }
        for(i = -17; i < 11 ; i++)
        {
            abyInput[369] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1312204830 == iSha1result)
            {
                break;
            }
        }
        for(i = -72; i < -48 ; i++)
        {
            abyInput[370] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(882380790 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -117 ; i++)
        {
            abyInput[371] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1198506412 == iSha1result)
            {
                break;
            }
        }
        for(i = 91; i < 103 ; i++)
        {
            abyInput[372] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1950253329 == iSha1result)
            {
                break;
            }
        }
        for(i = 55; i < 75 ; i++)
        {
            abyInput[373] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-368394864 == iSha1result)
            {
                break;
            }
        }
        for(i = -39; i < -36 ; i++)
        {
            abyInput[374] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2030845253 == iSha1result)
            {
                break;
            }
        }
        for(i = 67; i < 80 ; i++)
        {
            abyInput[375] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2084332943 == iSha1result)
            {
                break;
            }
        }
        for(i = 42; i < 55 ; i++)
        {
            abyInput[376] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(672364027 == iSha1result)
            {
                break;
            }
        }
        for(i = 68; i < 85 ; i++)
        {
            abyInput[377] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-374936526 == iSha1result)
            {
                break;
            }
        }
        for(i = -13; i < -1 ; i++)
        {
            abyInput[378] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1459600844 == iSha1result)
            {
                break;
            }
        }
        for(i = 103; i < 108 ; i++)
        {
            abyInput[379] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(643984179 == iSha1result)
            {
                break;
            }
        }
        for(i = -31; i < -14 ; i++)
        {
            abyInput[380] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(654880542 == iSha1result)
            {
                break;
            }
        }
        for(i = 57; i < 79 ; i++)
        {
            abyInput[381] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(938967272 == iSha1result)
            {
                break;
            }
        }
        for(i = -15; i < -1 ; i++)
        {
            abyInput[382] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1854815662 == iSha1result)
            {
                break;
            }
        }
        for(i = -66; i < -47 ; i++)
        {
            abyInput[383] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-237057868 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -104 ; i++)
        {
            abyInput[384] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1740333152 == iSha1result)
            {
                break;
            }
        }
        // Index 385 tries the 30 values -97 to -68, one of the widest ranges here, so it can cost
        // up to 30 full-array digests.
        for(i = -97; i < -67 ; i++)
        {
            abyInput[385] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1208441778 == iSha1result)
            {
                break;
            }
        }
        for(i = -37; i < -31 ; i++)
        {
            abyInput[386] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-851421608 == iSha1result)
            {
                break;
            }
        }
        for(i = 68; i < 90 ; i++)
        {
            abyInput[387] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1750903725 == iSha1result)
            {
                break;
            }
        }
        for(i = -107; i < -90 ; i++)
        {
            abyInput[388] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1892351128 == iSha1result)
            {
                break;
            }
        }
        for(i = -81; i < -65 ; i++)
        {
            abyInput[389] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1372637458 == iSha1result)
            {
                break;
            }
        }
        for(i = 64; i < 74 ; i++)
        {
            abyInput[390] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(510558769 == iSha1result)
            {
                break;
            }
        }
        for(i = -18; i < -7 ; i++)
        {
            abyInput[391] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(161416564 == iSha1result)
            {
                break;
            }
        }
        for(i = 90; i < 105 ; i++)
        {
            abyInput[392] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1843481704 == iSha1result)
            {
                break;
            }
        }
        for(i = -28; i < -20 ; i++)
        {
            abyInput[393] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1267065643 == iSha1result)
            {
                break;
            }
        }
        for(i = 97; i < 111 ; i++)
        {
            abyInput[394] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1180386050 == iSha1result)
            {
                break;
            }
        }
        for(i = 20; i < 34 ; i++)
        {
            abyInput[395] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2023075462 == iSha1result)
            {
                break;
            }
        }
        for(i = -19; i < 2 ; i++)
        {
            abyInput[396] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1586906426 == iSha1result)
            {
                break;
            }
        }
        for(i = -92; i < -68 ; i++)
        {
            abyInput[397] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1484568657 == iSha1result)
            {
                break;
            }
        }
        for(i = -88; i < -75 ; i++)
        {
            abyInput[398] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1000116916 == iSha1result)
            {
                break;
            }
        }
        for(i = 109; i < 128 ; i++)
        {
            abyInput[399] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(896438429 == iSha1result)
            {
                break;
            }
        }
        for(i = 87; i < 108 ; i++)
        {
            abyInput[400] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1327148326 == iSha1result)
            {
                break;
            }
        }
        for(i = -16; i < -1 ; i++)
        {
            abyInput[401] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1566027875 == iSha1result)
            {
                break;
            }
        }
        for(i = 6; i < 22 ; i++)
        {
            abyInput[402] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1948126238 == iSha1result)
            {
                break;
            }
        }
        for(i = 36; i < 47 ; i++)
        {
            abyInput[403] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1814676997 == iSha1result)
            {
                break;
            }
        }
        for(i = -103; i < -95 ; i++)
        {
            abyInput[404] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2014655420 == iSha1result)
            {
                break;
            }
        }
        for(i = 122; i < 128 ; i++)
        {
            abyInput[405] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(219053755 == iSha1result)
            {
                break;
            }
        }
        for(i = -44; i < -18 ; i++)
        {
            abyInput[406] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1317643676 == iSha1result)
            {
                break;
            }
        }
        for(i = 49; i < 59 ; i++)
        {
            abyInput[407] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(64703805 == iSha1result)
            {
                break;
            }
        }
        for(i = -24; i < -6 ; i++)
        {
            abyInput[408] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2069525631 == iSha1result)
            {
                break;
            }
        }
        for(i = 26; i < 49 ; i++)
        {
            abyInput[409] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1864245849 == iSha1result)
            {
                break;
            }
        }
        for(i = 63; i < 92 ; i++)
        {
            abyInput[410] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1106673334 == iSha1result)
            {
                break;
            }
        }
        for(i = 2; i < 24 ; i++)
        {
            abyInput[411] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-389700455 == iSha1result)
            {
                break;
            }
        }
        for(i = -55; i < -50 ; i++)
        {
            abyInput[412] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1678247494 == iSha1result)
            {
                break;
            }
        }
        for(i = -78; i < -58 ; i++)
        {
            abyInput[413] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1227769596 == iSha1result)
            {
                break;
            }
        }
        for(i = 79; i < 97 ; i++)
        {
            abyInput[414] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1568120612 == iSha1result)
            {
                break;
            }
        }
        for(i = -61; i < -53 ; i++)
        {
            abyInput[415] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(720217994 == iSha1result)
            {
                break;
            }
        }
        for(i = -52; i < -26 ; i++)
        {
            abyInput[416] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1163445565 == iSha1result)
            {
                break;
            }
        }
        for(i = 95; i < 114 ; i++)
        {
            abyInput[417] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-820536220 == iSha1result)
            {
                break;
            }
        }
        for(i = 44; i < 59 ; i++)
        {
            abyInput[418] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(700339196 == iSha1result)
            {
                break;
            }
        }
        for(i = 7; i < 23 ; i++)
        {
            abyInput[419] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(320236771 == iSha1result)
            {
                break;
            }
        }
        for(i = -75; i < -62 ; i++)
        {
            abyInput[420] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1444887591 == iSha1result)
            {
                break;
            }
        }
        for(i = 38; i < 60 ; i++)
        {
            abyInput[421] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-712702486 == iSha1result)
            {
                break;
            }
        }
        for(i = -82; i < -70 ; i++)
        {
            abyInput[422] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1072626655 == iSha1result)
            {
                break;
            }
        }
        for(i = 36; i < 59 ; i++)
        {
            abyInput[423] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-608188746 == iSha1result)
            {
                break;
            }
        }
        for(i = -21; i < -9 ; i++)
        {
            abyInput[424] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(856001571 == iSha1result)
            {
                break;
            }
        }
        for(i = -45; i < -29 ; i++)
        {
            abyInput[425] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-751807674 == iSha1result)
            {
                break;
            }
        }
        for(i = -86; i < -71 ; i++)
        {
            abyInput[426] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(723949538 == iSha1result)
            {
                break;
            }
        }
        for(i = 92; i < 115 ; i++)
        {
            abyInput[427] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1444052701 == iSha1result)
            {
                break;
            }
        }
        for(i = -67; i < -62 ; i++)
        {
            abyInput[428] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(389358775 == iSha1result)
            {
                break;
            }
        }
        for(i = 46; i < 56 ; i++)
        {
            abyInput[429] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1058562331 == iSha1result)
            {
                break;
            }
        }
        for(i = -101; i < -91 ; i++)
        {
            abyInput[430] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-82671854 == iSha1result)
            {
                break;
            }
        }
        // Index 431 tries 0 to 9. Candidate 0 writes the value the slot already had, but the
        // digest is still recomputed and compared against the new target 1539661176.
        for(i = 0; i < 10 ; i++)
        {
            abyInput[431] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1539661176 == iSha1result)
            {
                break;
            }
        }
        for(i = -92; i < -85 ; i++)
        {
            abyInput[432] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1132068782 == iSha1result)
            {
                break;
            }
        }
        for(i = -90; i < -77 ; i++)
        {
            abyInput[433] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1893013920 == iSha1result)
            {
                break;
            }
        }
        for(i = 96; i < 110 ; i++)
        {
            abyInput[434] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(839616076 == iSha1result)
            {
                break;
            }
        }
        for(i = -22; i < -3 ; i++)
        {
            abyInput[435] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-833432212 == iSha1result)
            {
                break;
            }
        }
        for(i = 63; i < 91 ; i++)
        {
            abyInput[436] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1787622699 == iSha1result)
            {
                break;
            }
        }
        for(i = -11; i < 7 ; i++)
        {
            abyInput[437] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1927822980 == iSha1result)
            {
                break;
            }
        }
        for(i = 57; i < 80 ; i++)
        {
            abyInput[438] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(195771639 == iSha1result)
            {
                break;
            }
        }
        for(i = -48; i < -19 ; i++)
        {
            abyInput[439] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1460629289 == iSha1result)
            {
                break;
            }
        }
        for(i = 118; i < 128 ; i++)
        {
            abyInput[440] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(812936839 == iSha1result)
            {
                break;
            }
        }
        for(i = -85; i < -68 ; i++)
        {
            abyInput[441] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1465694083 == iSha1result)
            {
                break;
            }
        }
        for(i = 84; i < 101 ; i++)
        {
            abyInput[442] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1602877358 == iSha1result)
            {
                break;
            }
        }
        for(i = 75; i < 100 ; i++)
        {
            abyInput[443] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(85753063 == iSha1result)
            {
                break;
            }
        }
        for(i = 49; i < 65 ; i++)
        {
            abyInput[444] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(785915484 == iSha1result)
            {
                break;
            }
        }
        for(i = -90; i < -71 ; i++)
        {
            abyInput[445] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1299626873 == iSha1result)
            {
                break;
            }
        }
        for(i = 83; i < 109 ; i++)
        {
            abyInput[446] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-717804854 == iSha1result)
            {
                break;
            }
        }
        for(i = 56; i < 80 ; i++)
        {
            abyInput[447] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-118281042 == iSha1result)
            {
                break;
            }
        }
        for(i = -84; i < -53 ; i++)
        {
            abyInput[448] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1195711828 == iSha1result)
            {
                break;
            }
        }
        for(i = 20; i < 46 ; i++)
        {
            abyInput[449] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(885863063 == iSha1result)
            {
                break;
            }
        }
        for(i = -33; i < -12 ; i++)
        {
            abyInput[450] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(84655205 == iSha1result)
            {
                break;
            }
        }
        for(i = 1; i < 18 ; i++)
        {
            abyInput[451] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-5182530 == iSha1result)
            {
                break;
            }
        }
        for(i = 31; i < 50 ; i++)
        {
            abyInput[452] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1973303880 == iSha1result)
            {
                break;
            }
        }
        for(i = -9; i < 6 ; i++)
        {
            abyInput[453] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1819459570 == iSha1result)
            {
                break;
            }
        }
        for(i = -34; i < -8 ; i++)
        {
            abyInput[454] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(214454373 == iSha1result)
            {
                break;
            }
        }
        for(i = 80; i < 99 ; i++)
        {
            abyInput[455] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1909680326 == iSha1result)
            {
                break;
            }
        }
        for(i = -89; i < -81 ; i++)
        {
            abyInput[456] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-514196994 == iSha1result)
            {
                break;
            }
        }
        for(i = 30; i < 45 ; i++)
        {
            abyInput[457] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1407569386 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -115 ; i++)
        {
            abyInput[458] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1106653754 == iSha1result)
            {
                break;
            }
        }
        for(i = 51; i < 59 ; i++)
        {
            abyInput[459] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-414857786 == iSha1result)
            {
                break;
            }
        }
        for(i = -20; i < -3 ; i++)
        {
            abyInput[460] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1318329119 == iSha1result)
            {
                break;
            }
        }
        for(i = -11; i < 16 ; i++)
        {
            abyInput[461] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(427915005 == iSha1result)
            {
                break;
            }
        }
        for(i = -103; i < -93 ; i++)
        {
            abyInput[462] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1426267203 == iSha1result)
            {
                break;
            }
        }
        for(i = 103; i < 115 ; i++)
        {
            abyInput[463] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-219677267 == iSha1result)
            {
                break;
            }
        }
        for(i = 16; i < 34 ; i++)
        {
            abyInput[464] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1401153114 == iSha1result)
            {
                break;
            }
        }
        for(i = 112; i < 128 ; i++)
        {
            abyInput[465] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1492549347 == iSha1result)
            {
                break;
            }
        }
        for(i = 15; i < 39 ; i++)
        {
            abyInput[466] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1832715911 == iSha1result)
            {
                break;
            }
        }
        for(i = -21; i < -3 ; i++)
        {
            abyInput[467] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(102176264 == iSha1result)
            {
                break;
            }
        }
        for(i = 108; i < 122 ; i++)
        {
            abyInput[468] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1798361932 == iSha1result)
            {
                break;
            }
        }
        for(i = -112; i < -103 ; i++)
        {
            abyInput[469] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(883817028 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -118 ; i++)
        {
            abyInput[470] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1816549579 == iSha1result)
            {
                break;
            }
        }
        for(i = 104; i < 118 ; i++)
        {
            abyInput[471] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-739837545 == iSha1result)
            {
                break;
            }
        }
        for(i = -125; i < -114 ; i++)
        {
            abyInput[472] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(546916353 == iSha1result)
            {
                break;
            }
        }
        // Index 473 tries the 15 values 0 to 14 and falls back to 14. Candidate 0 is the first
        // value tried, so the first digest in this loop is the same as the last digest of index
        // 472's loop.
        for(i = 0; i < 15 ; i++)
        {
            abyInput[473] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(236115288 == iSha1result)
            {
                break;
            }
        }
        for(i = 27; i < 50 ; i++)
        {
            abyInput[474] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(205360303 == iSha1result)
            {
                break;
            }
        }
        for(i = 65; i < 69 ; i++)
        {
            abyInput[475] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(460797820 == iSha1result)
            {
                break;
            }
        }
        for(i = 39; i < 60 ; i++)
        {
            abyInput[476] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1167822640 == iSha1result)
            {
                break;
            }
        }
        for(i = -45; i < -41 ; i++)
        {
            abyInput[477] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1716662485 == iSha1result)
            {
                break;
            }
        }
        for(i = 53; i < 58 ; i++)
        {
            abyInput[478] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-156010039 == iSha1result)
            {
                break;
            }
        }
        for(i = -74; i < -57 ; i++)
        {
            abyInput[479] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1113238276 == iSha1result)
            {
                break;
            }
        }
        for(i = 89; i < 105 ; i++)
        {
            abyInput[480] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-575466365 == iSha1result)
            {
                break;
            }
        }
        for(i = 83; i < 98 ; i++)
        {
            abyInput[481] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(703379835 == iSha1result)
            {
                break;
            }
        }
        for(i = 51; i < 54 ; i++)
        {
            abyInput[482] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-743570885 == iSha1result)
            {
                break;
            }
        }
        for(i = -124; i < -99 ; i++)
        {
            abyInput[483] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-140711470 == iSha1result)
            {
                break;
            }
        }
        for(i = -115; i < -97 ; i++)
        {
            abyInput[484] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1734036289 == iSha1result)
            {
                break;
            }
        }
        for(i = -115; i < -109 ; i++)
        {
            abyInput[485] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-456212065 == iSha1result)
            {
                break;
            }
        }
        for(i = 92; i < 116 ; i++)
        {
            abyInput[486] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1082964495 == iSha1result)
            {
                break;
            }
        }
        for(i = -105; i < -91 ; i++)
        {
            abyInput[487] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1594471583 == iSha1result)
            {
                break;
            }
        }
        for(i = 21; i < 34 ; i++)
        {
            abyInput[488] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1565050972 == iSha1result)
            {
                break;
            }
        }
        for(i = -75; i < -59 ; i++)
        {
            abyInput[489] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1954284386 == iSha1result)
            {
                break;
            }
        }
        for(i = 102; i < 112 ; i++)
        {
            abyInput[490] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2087681340 == iSha1result)
            {
                break;
            }
        }
        for(i = 86; i < 99 ; i++)
        {
            abyInput[491] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1137987054 == iSha1result)
            {
                break;
            }
        }
        for(i = 69; i < 93 ; i++)
        {
            abyInput[492] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1472420822 == iSha1result)
            {
                break;
            }
        }
        for(i = -119; i < -104 ; i++)
        {
            abyInput[493] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-934349108 == iSha1result)
            {
                break;
            }
        }
        for(i = 72; i < 85 ; i++)
        {
            abyInput[494] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(250194139 == iSha1result)
            {
                break;
            }
        }
        for(i = 75; i < 88 ; i++)
        {
            abyInput[495] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1830847402 == iSha1result)
            {
                break;
            }
        }
        for(i = 64; i < 92 ; i++)
        {
            abyInput[496] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-942498279 == iSha1result)
            {
                break;
            }
        }
        for(i = -5; i < 16 ; i++)
        {
            abyInput[497] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2096403458 == iSha1result)
            {
                break;
            }
        }
        for(i = -70; i < -50 ; i++)
        {
            abyInput[498] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1249685459 == iSha1result)
            {
                break;
            }
        }
        for(i = -61; i < -49 ; i++)
        {
            abyInput[499] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1372177999 == iSha1result)
            {
                break;
            }
        }
        for(i = 118; i < 128 ; i++)
        {
            abyInput[500] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(672652894 == iSha1result)
            {
                break;
            }
        }
        for(i = 18; i < 46 ; i++)
        {
            abyInput[501] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(880789940 == iSha1result)
            {
                break;
            }
        }
        for(i = -6; i < 10 ; i++)
        {
            abyInput[502] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1442256425 == iSha1result)
            {
                break;
            }
        }
        for(i = -92; i < -70 ; i++)
        {
            abyInput[503] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1855681267 == iSha1result)
            {
                break;
            }
        }
        for(i = -44; i < -21 ; i++)
        {
            abyInput[504] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-286345406 == iSha1result)
            {
                break;
            }
        }
        for(i = 73; i < 98 ; i++)
        {
            abyInput[505] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1070700374 == iSha1result)
            {
                break;
            }
        }
        for(i = -70; i < -54 ; i++)
        {
            abyInput[506] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-297405130 == iSha1result)
            {
                break;
            }
        }
        // Index 507 tries the 24 values 0 to 23. Its target differs from index 506's, so the first
        // attempt, which reproduces index 506's final digest, cannot match.
        for(i = 0; i < 24 ; i++)
        {
            abyInput[507] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(249477758 == iSha1result)
            {
                break;
            }
        }
        for(i = 32; i < 50 ; i++)
        {
            abyInput[508] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(21260671 == iSha1result)
            {
                break;
            }
        }
        for(i = -65; i < -58 ; i++)
        {
            abyInput[509] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-217428810 == iSha1result)
            {
                break;
            }
        }
        for(i = -99; i < -90 ; i++)
        {
            abyInput[510] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1931548129 == iSha1result)
            {
                break;
            }
        }
        for(i = -114; i < -105 ; i++)
        {
            abyInput[511] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1949420239 == iSha1result)
            {
                break;
            }
        }
        for(i = -57; i < -32 ; i++)
        {
            abyInput[512] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(132638389 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -106 ; i++)
        {
            abyInput[513] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-857426210 == iSha1result)
            {
                break;
            }
        }
        for(i = 79; i < 100 ; i++)
        {
            abyInput[514] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-821016066 == iSha1result)
            {
                break;
            }
        }
        for(i = -57; i < -39 ; i++)
        {
            abyInput[515] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-164957391 == iSha1result)
            {
                break;
            }
        }
        for(i = -59; i < -42 ; i++)
        {
            abyInput[516] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1552749883 == iSha1result)
            {
                break;
            }
        }
        for(i = -47; i < -31 ; i++)
        {
            abyInput[517] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1935846252 == iSha1result)
            {
                break;
            }
        }
        for(i = 114; i < 128 ; i++)
        {
            abyInput[518] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1894411224 == iSha1result)
            {
                break;
            }
        }
        for(i = -87; i < -70 ; i++)
        {
            abyInput[519] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(363106918 == iSha1result)
            {
                break;
            }
        }
        for(i = 24; i < 43 ; i++)
        {
            abyInput[520] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(348940688 == iSha1result)
            {
                break;
            }
        }
        for(i = -119; i < -108 ; i++)
        {
            abyInput[521] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-547531725 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -114 ; i++)
        {
            abyInput[522] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-42453462 == iSha1result)
            {
                break;
            }
        }
        for(i = -98; i < -69 ; i++)
        {
            abyInput[523] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1560609758 == iSha1result)
            {
                break;
            }
        }
        for(i = -127; i < -104 ; i++)
        {
            abyInput[524] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(318711701 == iSha1result)
            {
                break;
            }
        }
        for(i = 107; i < 112 ; i++)
        {
            abyInput[525] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(800205735 == iSha1result)
            {
                break;
            }
        }
        for(i = -77; i < -57 ; i++)
        {
            abyInput[526] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1224923444 == iSha1result)
            {
                break;
            }
        }
        for(i = -11; i < -4 ; i++)
        {
            abyInput[527] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1377192203 == iSha1result)
            {
                break;
            }
        }
        for(i = -4; i < 5 ; i++)
        {
            abyInput[528] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1230148659 == iSha1result)
            {
                break;
            }
        }
        for(i = 64; i < 75 ; i++)
        {
            abyInput[529] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-950985430 == iSha1result)
            {
                break;
            }
        }
        for(i = 109; i < 128 ; i++)
        {
            abyInput[530] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1101179882 == iSha1result)
            {
                break;
            }
        }
        for(i = 46; i < 63 ; i++)
        {
            abyInput[531] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1740456561 == iSha1result)
            {
                break;
            }
        }
        for(i = -74; i < -61 ; i++)
        {
            abyInput[532] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1924994760 == iSha1result)
            {
                break;
            }
        }
        for(i = 8; i < 26 ; i++)
        {
            abyInput[533] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1679944146 == iSha1result)
            {
                break;
            }
        }
        for(i = -82; i < -71 ; i++)
        {
            abyInput[534] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(90126124 == iSha1result)
            {
                break;
            }
        }
        for(i = 123; i < 126 ; i++)
        {
            abyInput[535] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(769316825 == iSha1result)
            {
                break;
            }
        }
        for(i = -58; i < -41 ; i++)
        {
            abyInput[536] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-686894717 == iSha1result)
            {
                break;
            }
        }
        for(i = -13; i < -4 ; i++)
        {
            abyInput[537] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(573594708 == iSha1result)
            {
                break;
            }
        }
        for(i = -96; i < -66 ; i++)
        {
            abyInput[538] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-204835029 == iSha1result)
            {
                break;
            }
        }
        for(i = 13; i < 39 ; i++)
        {
            abyInput[539] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1726057088 == iSha1result)
            {
                break;
            }
        }
        for(i = -1; i < 6 ; i++)
        {
            abyInput[540] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1928053336 == iSha1result)
            {
                break;
            }
        }
        for(i = -47; i < -19 ; i++)
        {
            abyInput[541] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-543615778 == iSha1result)
            {
                break;
            }
        }
        for(i = -55; i < -49 ; i++)
        {
            abyInput[542] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(856579751 == iSha1result)
            {
                break;
            }
        }
        for(i = 46; i < 60 ; i++)
        {
            abyInput[543] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(784323074 == iSha1result)
            {
                break;
            }
        }
        for(i = -65; i < -43 ; i++)
        {
            abyInput[544] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1940637099 == iSha1result)
            {
                break;
            }
        }
        for(i = 98; i < 111 ; i++)
        {
            abyInput[545] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1380863493 == iSha1result)
            {
                break;
            }
        }
        for(i = 29; i < 52 ; i++)
        {
            abyInput[546] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1722096853 == iSha1result)
            {
                break;
            }
        }
        for(i = 13; i < 27 ; i++)
        {
            abyInput[547] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1228518868 == iSha1result)
            {
                break;
            }
        }
        for(i = 119; i < 128 ; i++)
        {
            abyInput[548] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(968454658 == iSha1result)
            {
                break;
            }
        }
        // Index 549 tries -4 to -1, four values, and stops before 0 because the bound is
        // exclusive.
        for(i = -4; i < 0 ; i++)
        {
            abyInput[549] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2037499926 == iSha1result)
            {
                break;
            }
        }
        // Index 550 tries the six values 0 to 5. As at index 4576's loop, the first attempt
        // reproduces the previous loop's final digest and cannot equal this different target.
        for(i = 0; i < 6 ; i++)
        {
            abyInput[550] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1311599865 == iSha1result)
            {
                break;
            }
        }
        // Index 551 has the single candidate -78, so the slot is -78 regardless of the comparison
        // with 1967174180.
        for(i = -78; i < -77 ; i++)
        {
            abyInput[551] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1967174180 == iSha1result)
            {
                break;
            }
        }
        for(i = -21; i < -2 ; i++)
        {
            abyInput[552] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1071929522 == iSha1result)
            {
                break;
            }
        }
        for(i = 110; i < 128 ; i++)
        {
            abyInput[553] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(895854433 == iSha1result)
            {
                break;
            }
        }
        for(i = -30; i < -25 ; i++)
        {
            abyInput[554] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(126243260 == iSha1result)
            {
                break;
            }
        }
        for(i = -10; i < 6 ; i++)
        {
            abyInput[555] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(36659525 == iSha1result)
            {
                break;
            }
        }
        for(i = 92; i < 116 ; i++)
        {
            abyInput[556] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1435909383 == iSha1result)
            {
                break;
            }
        }
        for(i = -112; i < -91 ; i++)
        {
            abyInput[557] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-438856701 == iSha1result)
            {
                break;
            }
        }
        for(i = 53; i < 67 ; i++)
        {
            abyInput[558] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1514952908 == iSha1result)
            {
                break;
            }
        }
        for(i = -43; i < -29 ; i++)
        {
            abyInput[559] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(442153406 == iSha1result)
            {
                break;
            }
        }
        for(i = -108; i < -96 ; i++)
        {
            abyInput[560] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(713901817 == iSha1result)
            {
                break;
            }
        }
        for(i = -77; i < -48 ; i++)
        {
            abyInput[561] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1775079785 == iSha1result)
            {
                break;
            }
        }
        for(i = -10; i < 4 ; i++)
        {
            abyInput[562] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(22202494 == iSha1result)
            {
                break;
            }
        }
        for(i = 32; i < 46 ; i++)
        {
            abyInput[563] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1678888145 == iSha1result)
            {
                break;
            }
        }
        for(i = -97; i < -83 ; i++)
        {
            abyInput[564] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2117220227 == iSha1result)
            {
                break;
            }
        }
        for(i = -93; i < -85 ; i++)
        {
            abyInput[565] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1060262309 == iSha1result)
            {
                break;
            }
        }
        for(i = -26; i < -18 ; i++)
        {
            abyInput[566] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1900252101 == iSha1result)
            {
                break;
            }
        }
        for(i = 63; i < 79 ; i++)
        {
            abyInput[567] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-713799329 == iSha1result)
            {
                break;
            }
        }
        for(i = -37; i < -13 ; i++)
        {
            abyInput[568] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1532528286 == iSha1result)
            {
                break;
            }
        }
        for(i = 110; i < 128 ; i++)
        {
            abyInput[569] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1190897681 == iSha1result)
            {
                break;
            }
        }
        for(i = -36; i < -17 ; i++)
        {
            abyInput[570] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2074618195 == iSha1result)
            {
                break;
            }
        }
        for(i = -112; i < -101 ; i++)
        {
            abyInput[571] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1884165127 == iSha1result)
            {
                break;
            }
        }
        for(i = 78; i < 91 ; i++)
        {
            abyInput[572] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-243552712 == iSha1result)
            {
                break;
            }
        }
        for(i = 71; i < 90 ; i++)
        {
            abyInput[573] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1380870506 == iSha1result)
            {
                break;
            }
        }
        for(i = 102; i < 113 ; i++)
        {
            abyInput[574] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2131927129 == iSha1result)
            {
                break;
            }
        }
        for(i = -70; i < -62 ; i++)
        {
            abyInput[575] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(985079726 == iSha1result)
            {
                break;
            }
        }
        for(i = 99; i < 118 ; i++)
        {
            abyInput[576] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1220065512 == iSha1result)
            {
                break;
            }
        }
        for(i = 4; i < 11 ; i++)
        {
            abyInput[577] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1138746615 == iSha1result)
            {
                break;
            }
        }
        for(i = -66; i < -54 ; i++)
        {
            abyInput[578] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(301316639 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -119 ; i++)
        {
            abyInput[579] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-303142344 == iSha1result)
            {
                break;
            }
        }
        for(i = -127; i < -98 ; i++)
        {
            abyInput[580] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2080940118 == iSha1result)
            {
                break;
            }
        }
        for(i = 30; i < 41 ; i++)
        {
            abyInput[581] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1719633265 == iSha1result)
            {
                break;
            }
        }
        for(i = 44; i < 64 ; i++)
        {
            abyInput[582] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1318140601 == iSha1result)
            {
                break;
            }
        }
        for(i = -26; i < -18 ; i++)
        {
            abyInput[583] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1938057629 == iSha1result)
            {
                break;
            }
        }
        for(i = 13; i < 18 ; i++)
        {
            abyInput[584] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1832551796 == iSha1result)
            {
                break;
            }
        }
        for(i = 78; i < 91 ; i++)
        {
            abyInput[585] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(397455270 == iSha1result)
            {
                break;
            }
        }
        for(i = 31; i < 49 ; i++)
        {
            abyInput[586] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1527460991 == iSha1result)
            {
                break;
            }
        }
        for(i = 46; i < 68 ; i++)
        {
            abyInput[587] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1844858973 == iSha1result)
            {
                break;
            }
        }
        for(i = 32; i < 50 ; i++)
        {
            abyInput[588] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1517273265 == iSha1result)
            {
                break;
            }
        }
        for(i = -29; i < -14 ; i++)
        {
            abyInput[589] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1217880612 == iSha1result)
            {
                break;
            }
        }
        for(i = -118; i < -91 ; i++)
        {
            abyInput[590] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2124123460 == iSha1result)
            {
                break;
            }
        }
        for(i = 44; i < 69 ; i++)
        {
            abyInput[591] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1611622997 == iSha1result)
            {
                break;
            }
        }
        for(i = 33; i < 49 ; i++)
        {
            abyInput[592] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(244764975 == iSha1result)
            {
                break;
            }
        }
        for(i = 66; i < 77 ; i++)
        {
            abyInput[593] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2126048331 == iSha1result)
            {
                break;
            }
        }
        for(i = 59; i < 70 ; i++)
        {
            abyInput[594] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-565578179 == iSha1result)
            {
                break;
            }
        }
        for(i = 111; i < 127 ; i++)
        {
            abyInput[595] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-988307001 == iSha1result)
            {
                break;
            }
        }
        for(i = 105; i < 112 ; i++)
        {
            abyInput[596] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1617300760 == iSha1result)
            {
                break;
            }
        }
        for(i = -78; i < -55 ; i++)
        {
            abyInput[597] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-470328256 == iSha1result)
            {
                break;
            }
        }
        for(i = 30; i < 47 ; i++)
        {
            abyInput[598] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-89785570 == iSha1result)
            {
                break;
            }
        }
        for(i = -57; i < -46 ; i++)
        {
            abyInput[599] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1750180377 == iSha1result)
            {
                break;
            }
        }
        for(i = -114; i < -97 ; i++)
        {
            abyInput[600] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2128375401 == iSha1result)
            {
                break;
            }
        }
        for(i = -25; i < -12 ; i++)
        {
            abyInput[601] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(884427400 == iSha1result)
            {
                break;
            }
        }
        for(i = 35; i < 55 ; i++)
        {
            abyInput[602] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-218496418 == iSha1result)
            {
                break;
            }
        }
        for(i = -9; i < 16 ; i++)
        {
            abyInput[603] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(507647957 == iSha1result)
            {
                break;
            }
        }
        for(i = 28; i < 54 ; i++)
        {
            abyInput[604] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-351974409 == iSha1result)
            {
                break;
            }
        }
        for(i = -86; i < -70 ; i++)
        {
            abyInput[605] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1703059422 == iSha1result)
            {
                break;
            }
        }
        for(i = 85; i < 105 ; i++)
        {
            abyInput[606] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1864421870 == iSha1result)
            {
                break;
            }
        }
        for(i = -55; i < -41 ; i++)
        {
            abyInput[607] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(379662390 == iSha1result)
            {
                break;
            }
        }
        // Index 608 tries the 21 values 0 to 20 against 2059326588, which differs from index 607's
        // target, so only a nonzero value can match.
        for(i = 0; i < 21 ; i++)
        {
            abyInput[608] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2059326588 == iSha1result)
            {
                break;
            }
        }
        for(i = 64; i < 89 ; i++)
        {
            abyInput[609] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(240081127 == iSha1result)
            {
                break;
            }
        }
        for(i = 36; i < 50 ; i++)
        {
            abyInput[610] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1202305584 == iSha1result)
            {
                break;
            }
        }
        for(i = 86; i < 107 ; i++)
        {
            abyInput[611] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-464978033 == iSha1result)
            {
                break;
            }
        }
        for(i = 32; i < 42 ; i++)
        {
            abyInput[612] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1341286854 == iSha1result)
            {
                break;
            }
        }
        for(i = 58; i < 65 ; i++)
        {
            abyInput[613] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(407728595 == iSha1result)
            {
                break;
            }
        }
        for(i = -15; i < 1 ; i++)
        {
            abyInput[614] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(627964393 == iSha1result)
            {
                break;
            }
        }
        for(i = -15; i < -6 ; i++)
        {
            abyInput[615] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-19291430 == iSha1result)
            {
                break;
            }
        }
        for(i = -102; i < -89 ; i++)
        {
            abyInput[616] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(318664216 == iSha1result)
            {
                break;
            }
        }
        for(i = 92; i < 101 ; i++)
        {
            abyInput[617] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2092096916 == iSha1result)
            {
                break;
            }
        }
        for(i = -57; i < -41 ; i++)
        {
            abyInput[618] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1960792690 == iSha1result)
            {
                break;
            }
        }
        for(i = 31; i < 56 ; i++)
        {
            abyInput[619] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2004539817 == iSha1result)
            {
                break;
            }
        }
        for(i = 10; i < 32 ; i++)
        {
            abyInput[620] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1364546226 == iSha1result)
            {
                break;
            }
        }
        for(i = 72; i < 85 ; i++)
        {
            abyInput[621] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1259695514 == iSha1result)
            {
                break;
            }
        }
        for(i = -62; i < -51 ; i++)
        {
            abyInput[622] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1661365656 == iSha1result)
            {
                break;
            }
        }
        for(i = -100; i < -84 ; i++)
        {
            abyInput[623] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1512772399 == iSha1result)
            {
                break;
            }
        }
        for(i = 56; i < 73 ; i++)
        {
            abyInput[624] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-278423579 == iSha1result)
            {
                break;
            }
        }
        for(i = 72; i < 84 ; i++)
        {
            abyInput[625] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(585224302 == iSha1result)
            {
                break;
            }
        }
        for(i = 7; i < 19 ; i++)
        {
            abyInput[626] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-688510240 == iSha1result)
            {
                break;
            }
        }
        for(i = -49; i < -29 ; i++)
        {
            abyInput[627] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2127773194 == iSha1result)
            {
                break;
            }
        }
        for(i = 55; i < 83 ; i++)
        {
            abyInput[628] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-709339228 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -118 ; i++)
        {
            abyInput[629] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1965703605 == iSha1result)
            {
                break;
            }
        }
        for(i = -70; i < -58 ; i++)
        {
            abyInput[630] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(108576420 == iSha1result)
            {
                break;
            }
        }
        for(i = 118; i < 128 ; i++)
        {
            abyInput[631] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1158546290 == iSha1result)
            {
                break;
            }
        }
        for(i = 86; i < 101 ; i++)
        {
            abyInput[632] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-89484362 == iSha1result)
            {
                break;
            }
        }
        for(i = 15; i < 44 ; i++)
        {
            abyInput[633] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1920694498 == iSha1result)
            {
                break;
            }
        }
        for(i = -106; i < -92 ; i++)
        {
            abyInput[634] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1045087453 == iSha1result)
            {
                break;
            }
        }
        for(i = 76; i < 101 ; i++)
        {
            abyInput[635] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1224342797 == iSha1result)
            {
                break;
            }
        }
        for(i = 95; i < 109 ; i++)
        {
            abyInput[636] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(265360976 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -120 ; i++)
        {
            abyInput[637] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1725071735 == iSha1result)
            {
                break;
            }
        }
        for(i = 84; i < 113 ; i++)
        {
            abyInput[638] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-632230078 == iSha1result)
            {
                break;
            }
        }
        for(i = 75; i < 86 ; i++)
        {
            abyInput[639] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-947530480 == iSha1result)
            {
                break;
            }
        }
        for(i = -42; i < -28 ; i++)
        {
            abyInput[640] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-531718907 == iSha1result)
            {
                break;
            }
        }
        for(i = 103; i < 115 ; i++)
        {
            abyInput[641] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(4439607 == iSha1result)
            {
                break;
            }
        }
        for(i = 63; i < 90 ; i++)
        {
            abyInput[642] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2101931657 == iSha1result)
            {
                break;
            }
        }
        for(i = 45; i < 57 ; i++)
        {
            abyInput[643] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(824605659 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -112 ; i++)
        {
            abyInput[644] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(520022790 == iSha1result)
            {
                break;
            }
        }
        for(i = -108; i < -88 ; i++)
        {
            abyInput[645] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2066692505 == iSha1result)
            {
                break;
            }
        }
        for(i = 50; i < 71 ; i++)
        {
            abyInput[646] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2047117691 == iSha1result)
            {
                break;
            }
        }
        for(i = 20; i < 31 ; i++)
        {
            abyInput[647] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1550834875 == iSha1result)
            {
                break;
            }
        }
        for(i = -91; i < -71 ; i++)
        {
            abyInput[648] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-991162310 == iSha1result)
            {
                break;
            }
        }
        for(i = 2; i < 18 ; i++)
        {
            abyInput[649] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-626862544 == iSha1result)
            {
                break;
            }
        }
        for(i = 56; i < 73 ; i++)
        {
            abyInput[650] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2034808072 == iSha1result)
            {
                break;
            }
        }
        for(i = -47; i < -22 ; i++)
        {
            abyInput[651] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-239627710 == iSha1result)
            {
                break;
            }
        }
        for(i = -120; i < -94 ; i++)
        {
            abyInput[652] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1742370462 == iSha1result)
            {
                break;
            }
        }
        for(i = -64; i < -52 ; i++)
        {
            abyInput[653] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-228915760 == iSha1result)
            {
                break;
            }
        }
        for(i = 28; i < 55 ; i++)
        {
            abyInput[654] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(338807927 == iSha1result)
            {
                break;
            }
        }
        for(i = -31; i < -15 ; i++)
        {
            abyInput[655] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-676887827 == iSha1result)
            {
                break;
            }
        }
        for(i = 85; i < 109 ; i++)
        {
            abyInput[656] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(350271569 == iSha1result)
            {
                break;
            }
        }
        for(i = 75; i < 102 ; i++)
        {
            abyInput[657] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1451263139 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -115 ; i++)
        {
            abyInput[658] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-155756963 == iSha1result)
            {
                break;
            }
        }
        for(i = -122; i < -115 ; i++)
        {
            abyInput[659] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1997844795 == iSha1result)
            {
                break;
            }
        }
        for(i = -69; i < -47 ; i++)
        {
            abyInput[660] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(684415213 == iSha1result)
            {
                break;
            }
        }
        for(i = -76; i < -55 ; i++)
        {
            abyInput[661] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-427168897 == iSha1result)
            {
                break;
            }
        }
        for(i = -6; i < 2 ; i++)
        {
            abyInput[662] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1489222864 == iSha1result)
            {
                break;
            }
        }
        // Index 663 tries the 31 values 95 to 125, the widest range in A together with index
        // 895's, so this loop can cost up to 31 digests.
        for(i = 95; i < 126 ; i++)
        {
            abyInput[663] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1196980933 == iSha1result)
            {
                break;
            }
        }
        for(i = -33; i < -8 ; i++)
        {
            abyInput[664] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-122277679 == iSha1result)
            {
                break;
            }
        }
        for(i = -68; i < -53 ; i++)
        {
            abyInput[665] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1655162467 == iSha1result)
            {
                break;
            }
        }
        for(i = 85; i < 105 ; i++)
        {
            abyInput[666] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(290397675 == iSha1result)
            {
                break;
            }
        }
        for(i = -95; i < -78 ; i++)
        {
            abyInput[667] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-100600211 == iSha1result)
            {
                break;
            }
        }
        for(i = -48; i < -38 ; i++)
        {
            abyInput[668] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-287482515 == iSha1result)
            {
                break;
            }
        }
        for(i = 91; i < 112 ; i++)
        {
            abyInput[669] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-908547408 == iSha1result)
            {
                break;
            }
        }
        for(i = 102; i < 110 ; i++)
        {
            abyInput[670] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1295114624 == iSha1result)
            {
                break;
            }
        }
        for(i = -8; i < 5 ; i++)
        {
            abyInput[671] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(68261860 == iSha1result)
            {
                break;
            }
        }
        for(i = 110; i < 128 ; i++)
        {
            abyInput[672] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(138273961 == iSha1result)
            {
                break;
            }
        }
        for(i = 27; i < 35 ; i++)
        {
            abyInput[673] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1798102678 == iSha1result)
            {
                break;
            }
        }
        for(i = -120; i < -107 ; i++)
        {
            abyInput[674] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1033911326 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -119 ; i++)
        {
            abyInput[675] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1714270255 == iSha1result)
            {
                break;
            }
        }
        for(i = -13; i < 6 ; i++)
        {
            abyInput[676] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1641626683 == iSha1result)
            {
                break;
            }
        }
        for(i = -85; i < -66 ; i++)
        {
            abyInput[677] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1209402051 == iSha1result)
            {
                break;
            }
        }
        for(i = 11; i < 19 ; i++)
        {
            abyInput[678] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(955361478 == iSha1result)
            {
                break;
            }
        }
        for(i = -94; i < -73 ; i++)
        {
            abyInput[679] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1366462654 == iSha1result)
            {
                break;
            }
        }
        for(i = 58; i < 71 ; i++)
        {
            abyInput[680] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1965653416 == iSha1result)
            {
                break;
            }
        }
        for(i = 107; i < 126 ; i++)
        {
            abyInput[681] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(455574215 == iSha1result)
            {
                break;
            }
        }
        for(i = 27; i < 38 ; i++)
        {
            abyInput[682] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-936881150 == iSha1result)
            {
                break;
            }
        }
        for(i = -35; i < -28 ; i++)
        {
            abyInput[683] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1917417706 == iSha1result)
            {
                break;
            }
        }
        for(i = 98; i < 117 ; i++)
        {
            abyInput[684] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1046513401 == iSha1result)
            {
                break;
            }
        }
        for(i = 78; i < 96 ; i++)
        {
            abyInput[685] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1943791017 == iSha1result)
            {
                break;
            }
        }
        for(i = -101; i < -85 ; i++)
        {
            abyInput[686] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(977682129 == iSha1result)
            {
                break;
            }
        }
        for(i = -9; i < -3 ; i++)
        {
            abyInput[687] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2094375438 == iSha1result)
            {
                break;
            }
        }
        for(i = 16; i < 32 ; i++)
        {
            abyInput[688] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1326680043 == iSha1result)
            {
                break;
            }
        }
        for(i = -110; i < -86 ; i++)
        {
            abyInput[689] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2035361229 == iSha1result)
            {
                break;
            }
        }
        for(i = -99; i < -85 ; i++)
        {
            abyInput[690] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1104506310 == iSha1result)
            {
                break;
            }
        }
        for(i = -61; i < -35 ; i++)
        {
            abyInput[691] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1277860384 == iSha1result)
            {
                break;
            }
        }
        for(i = 123; i < 128 ; i++)
        {
            abyInput[692] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1666828598 == iSha1result)
            {
                break;
            }
        }
        for(i = -13; i < -6 ; i++)
        {
            abyInput[693] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-572875742 == iSha1result)
            {
                break;
            }
        }
        for(i = -94; i < -69 ; i++)
        {
            abyInput[694] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(928385127 == iSha1result)
            {
                break;
            }
        }
        for(i = -91; i < -82 ; i++)
        {
            abyInput[695] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(299335185 == iSha1result)
            {
                break;
            }
        }
        for(i = 8; i < 26 ; i++)
        {
            abyInput[696] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2105264923 == iSha1result)
            {
                break;
            }
        }
        for(i = -52; i < -28 ; i++)
        {
            abyInput[697] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-281888415 == iSha1result)
            {
                break;
            }
        }
        // Index 698 tries only 4 and 5, so at most two digests are computed before index 699.
        for(i = 4; i < 6 ; i++)
        {
            abyInput[698] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(687020453 == iSha1result)
            {
                break;
            }
        }
        for(i = -13; i < 14 ; i++)
        {
            abyInput[699] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1202511794 == iSha1result)
            {
                break;
            }
        }
        for(i = -116; i < -107 ; i++)
        {
            abyInput[700] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1637230829 == iSha1result)
            {
                break;
            }
        }
        for(i = 44; i < 61 ; i++)
        {
            abyInput[701] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-88883082 == iSha1result)
            {
                break;
            }
        }
        for(i = -103; i < -85 ; i++)
        {
            abyInput[702] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-215966379 == iSha1result)
            {
                break;
            }
        }
        for(i = 58; i < 76 ; i++)
        {
            abyInput[703] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1544670642 == iSha1result)
            {
                break;
            }
        }
        for(i = -115; i < -112 ; i++)
        {
            abyInput[704] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-795627548 == iSha1result)
            {
                break;
            }
        }
        for(i = -74; i < -53 ; i++)
        {
            abyInput[705] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1868051580 == iSha1result)
            {
                break;
            }
        }
        for(i = 71; i < 81 ; i++)
        {
            abyInput[706] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(252350630 == iSha1result)
            {
                break;
            }
        }
        for(i = -112; i < -105 ; i++)
        {
            abyInput[707] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-654853913 == iSha1result)
            {
                break;
            }
        }
        for(i = -76; i < -50 ; i++)
        {
            abyInput[708] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1621354396 == iSha1result)
            {
                break;
            }
        }
        for(i = -32; i < -16 ; i++)
        {
            abyInput[709] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1481769217 == iSha1result)
            {
                break;
            }
        }
        for(i = 85; i < 104 ; i++)
        {
            abyInput[710] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1120253104 == iSha1result)
            {
                break;
            }
        }
        for(i = 6; i < 34 ; i++)
        {
            abyInput[711] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1425514330 == iSha1result)
            {
                break;
            }
        }
        for(i = -100; i < -83 ; i++)
        {
            abyInput[712] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-6435562 == iSha1result)
            {
                break;
            }
        }
        for(i = -92; i < -78 ; i++)
        {
            abyInput[713] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(483114051 == iSha1result)
            {
                break;
            }
        }
        for(i = -96; i < -80 ; i++)
        {
            abyInput[714] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1741209173 == iSha1result)
            {
                break;
            }
        }
        for(i = -80; i < -61 ; i++)
        {
            abyInput[715] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2138014129 == iSha1result)
            {
                break;
            }
        }
        for(i = -115; i < -99 ; i++)
        {
            abyInput[716] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1557509965 == iSha1result)
            {
                break;
            }
        }
        for(i = 66; i < 80 ; i++)
        {
            abyInput[717] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(76846579 == iSha1result)
            {
                break;
            }
        }
        for(i = 111; i < 128 ; i++)
        {
            abyInput[718] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-736826582 == iSha1result)
            {
                break;
            }
        }
        for(i = 86; i < 110 ; i++)
        {
            abyInput[719] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(747893757 == iSha1result)
            {
                break;
            }
        }
        for(i = 43; i < 60 ; i++)
        {
            abyInput[720] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(860626473 == iSha1result)
            {
                break;
            }
        }
        for(i = -33; i < -22 ; i++)
        {
            abyInput[721] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1202129540 == iSha1result)
            {
                break;
            }
        }
        for(i = -94; i < -71 ; i++)
        {
            abyInput[722] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1346760294 == iSha1result)
            {
                break;
            }
        }
        for(i = 67; i < 91 ; i++)
        {
            abyInput[723] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1052431014 == iSha1result)
            {
                break;
            }
        }
        for(i = 53; i < 63 ; i++)
        {
            abyInput[724] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-517283377 == iSha1result)
            {
                break;
            }
        }
        for(i = -41; i < -35 ; i++)
        {
            abyInput[725] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2119735454 == iSha1result)
            {
                break;
            }
        }
        for(i = 116; i < 128 ; i++)
        {
            abyInput[726] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1979416546 == iSha1result)
            {
                break;
            }
        }
        for(i = 7; i < 13 ; i++)
        {
            abyInput[727] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(157712950 == iSha1result)
            {
                break;
            }
        }
        for(i = -47; i < -19 ; i++)
        {
            abyInput[728] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1515714968 == iSha1result)
            {
                break;
            }
        }
        for(i = -104; i < -83 ; i++)
        {
            abyInput[729] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(778157624 == iSha1result)
            {
                break;
            }
        }
        for(i = -124; i < -100 ; i++)
        {
            abyInput[730] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(362451745 == iSha1result)
            {
                break;
            }
        }
        for(i = 84; i < 89 ; i++)
        {
            abyInput[731] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1356715439 == iSha1result)
            {
                break;
            }
        }
        for(i = 3; i < 25 ; i++)
        {
            abyInput[732] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1825411471 == iSha1result)
            {
                break;
            }
        }
        for(i = 63; i < 79 ; i++)
        {
            abyInput[733] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1868213466 == iSha1result)
            {
                break;
            }
        }
        for(i = -123; i < -109 ; i++)
        {
            abyInput[734] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-916256078 == iSha1result)
            {
                break;
            }
        }
        for(i = -118; i < -100 ; i++)
        {
            abyInput[735] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1229098284 == iSha1result)
            {
                break;
            }
        }
        for(i = -3; i < 17 ; i++)
        {
            abyInput[736] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(454352863 == iSha1result)
            {
                break;
            }
        }
        for(i = 88; i < 105 ; i++)
        {
            abyInput[737] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1637844182 == iSha1result)
            {
                break;
            }
        }
        for(i = -15; i < -2 ; i++)
        {
            abyInput[738] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2009623863 == iSha1result)
            {
                break;
            }
        }
        for(i = -6; i < 11 ; i++)
        {
            abyInput[739] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-165494425 == iSha1result)
            {
                break;
            }
        }
        for(i = -34; i < -15 ; i++)
        {
            abyInput[740] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1961749010 == iSha1result)
            {
                break;
            }
        }
        for(i = 62; i < 74 ; i++)
        {
            abyInput[741] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-64534072 == iSha1result)
            {
                break;
            }
        }
        for(i = 68; i < 84 ; i++)
        {
            abyInput[742] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-580079040 == iSha1result)
            {
                break;
            }
        }
        for(i = -11; i < 6 ; i++)
        {
            abyInput[743] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1367400683 == iSha1result)
            {
                break;
            }
        }
        for(i = -102; i < -91 ; i++)
        {
            abyInput[744] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-602835729 == iSha1result)
            {
                break;
            }
        }
        for(i = -30; i < -14 ; i++)
        {
            abyInput[745] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1142513587 == iSha1result)
            {
                break;
            }
        }
        for(i = -119; i < -94 ; i++)
        {
            abyInput[746] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-549974738 == iSha1result)
            {
                break;
            }
        }
        for(i = 51; i < 58 ; i++)
        {
            abyInput[747] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(482760307 == iSha1result)
            {
                break;
            }
        }
        // Index 748 tries the 18 values 0 to 17. Whether a match comes from 0 or from a later
        // value depends only on whether this target equals index 747's, and here it does not.
        for(i = 0; i < 18 ; i++)
        {
            abyInput[748] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1659708153 == iSha1result)
            {
                break;
            }
        }
        for(i = -33; i < -25 ; i++)
        {
            abyInput[749] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1193213661 == iSha1result)
            {
                break;
            }
        }
        for(i = 73; i < 87 ; i++)
        {
            abyInput[750] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2119803267 == iSha1result)
            {
                break;
            }
        }
        for(i = -23; i < 1 ; i++)
        {
            abyInput[751] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2074679619 == iSha1result)
            {
                break;
            }
        }
        for(i = 102; i < 114 ; i++)
        {
            abyInput[752] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(550255449 == iSha1result)
            {
                break;
            }
        }
        for(i = 22; i < 30 ; i++)
        {
            abyInput[753] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1228398568 == iSha1result)
            {
                break;
            }
        }
        for(i = -15; i < 5 ; i++)
        {
            abyInput[754] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-506665801 == iSha1result)
            {
                break;
            }
        }
        for(i = 112; i < 123 ; i++)
        {
            abyInput[755] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1596210384 == iSha1result)
            {
                break;
            }
        }
        for(i = -85; i < -69 ; i++)
        {
            abyInput[756] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-459200275 == iSha1result)
            {
                break;
            }
        }
        for(i = 55; i < 71 ; i++)
        {
            abyInput[757] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1617260632 == iSha1result)
            {
                break;
            }
        }
        for(i = -7; i < 8 ; i++)
        {
            abyInput[758] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-410942861 == iSha1result)
            {
                break;
            }
        }
        for(i = 18; i < 35 ; i++)
        {
            abyInput[759] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(421429894 == iSha1result)
            {
                break;
            }
        }
        for(i = -78; i < -55 ; i++)
        {
            abyInput[760] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1679969885 == iSha1result)
            {
                break;
            }
        }
        for(i = 58; i < 71 ; i++)
        {
            abyInput[761] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-988401688 == iSha1result)
            {
                break;
            }
        }
        for(i = 109; i < 128 ; i++)
        {
            abyInput[762] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1633241593 == iSha1result)
            {
                break;
            }
        }
        for(i = -63; i < -45 ; i++)
        {
            abyInput[763] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1922145098 == iSha1result)
            {
                break;
            }
        }
        for(i = -58; i < -50 ; i++)
        {
            abyInput[764] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-398692923 == iSha1result)
            {
                break;
            }
        }
        for(i = -51; i < -36 ; i++)
        {
            abyInput[765] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1720006908 == iSha1result)
            {
                break;
            }
        }
        for(i = -56; i < -32 ; i++)
        {
            abyInput[766] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1125980126 == iSha1result)
            {
                break;
            }
        }
        for(i = -121; i < -116 ; i++)
        {
            abyInput[767] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1993525003 == iSha1result)
            {
                break;
            }
        }
        for(i = 6; i < 16 ; i++)
        {
            abyInput[768] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1921814993 == iSha1result)
            {
                break;
            }
        }
        for(i = 34; i < 49 ; i++)
        {
            abyInput[769] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-395137842 == iSha1result)
            {
                break;
            }
        }
        for(i = -53; i < -27 ; i++)
        {
            abyInput[770] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-3303050 == iSha1result)
            {
                break;
            }
        }
        for(i = -11; i < 16 ; i++)
        {
            abyInput[771] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-633742050 == iSha1result)
            {
                break;
            }
        }
        for(i = -2; i < 17 ; i++)
        {
            abyInput[772] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1853121394 == iSha1result)
            {
                break;
            }
        }
        for(i = 22; i < 49 ; i++)
        {
            abyInput[773] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-638154686 == iSha1result)
            {
                break;
            }
        }
        for(i = 14; i < 25 ; i++)
        {
            abyInput[774] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1011456765 == iSha1result)
            {
                break;
            }
        }
        for(i = 97; i < 111 ; i++)
        {
            abyInput[775] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-279361407 == iSha1result)
            {
                break;
            }
        }
        for(i = -53; i < -41 ; i++)
        {
            abyInput[776] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(420099697 == iSha1result)
            {
                break;
            }
        }
        for(i = 83; i < 102 ; i++)
        {
            abyInput[777] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1146094453 == iSha1result)
            {
                break;
            }
        }
        for(i = 47; i < 62 ; i++)
        {
            abyInput[778] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1203092684 == iSha1result)
            {
                break;
            }
        }
        for(i = -68; i < -42 ; i++)
        {
            abyInput[779] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1794382880 == iSha1result)
            {
                break;
            }
        }
        for(i = 107; i < 123 ; i++)
        {
            abyInput[780] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-159894675 == iSha1result)
            {
                break;
            }
        }
        for(i = 32; i < 44 ; i++)
        {
            abyInput[781] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1268455789 == iSha1result)
            {
                break;
            }
        }
        for(i = 67; i < 75 ; i++)
        {
            abyInput[782] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1038593978 == iSha1result)
            {
                break;
            }
        }
        // Index 783 tries the 30 values 48 to 77, so this single slot can account for 30 full
        // hashes of the 1135-byte array.
        for(i = 48; i < 78 ; i++)
        {
            abyInput[783] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1625849339 == iSha1result)
            {
                break;
            }
        }
        for(i = -50; i < -43 ; i++)
        {
            abyInput[784] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1210019782 == iSha1result)
            {
                break;
            }
        }
        for(i = 51; i < 63 ; i++)
        {
            abyInput[785] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(126089845 == iSha1result)
            {
                break;
            }
        }
        for(i = 15; i < 32 ; i++)
        {
            abyInput[786] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-402784612 == iSha1result)
            {
                break;
            }
        }
        // Index 787 tries -15 to 4 and compares against index 786's target, -402784612. Candidate
        // 0 reproduces index 786's final digest, so it passes whenever index 786 matched and no
        // value from -15 to -1 matches first.
        for(i = -15; i < 5 ; i++)
        {
            abyInput[787] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-402784612 == iSha1result)
            {
                break;
            }
        }
        for(i = 101; i < 125 ; i++)
        {
            abyInput[788] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1257053736 == iSha1result)
            {
                break;
            }
        }
        for(i = 39; i < 51 ; i++)
        {
            abyInput[789] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1931904778 == iSha1result)
            {
                break;
            }
        }
        for(i = 90; i < 106 ; i++)
        {
            abyInput[790] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1961149148 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -115 ; i++)
        {
            abyInput[791] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1573655217 == iSha1result)
            {
                break;
            }
        }
        for(i = -107; i < -88 ; i++)
        {
            abyInput[792] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1784764873 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -117 ; i++)
        {
            abyInput[793] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1047720303 == iSha1result)
            {
                break;
            }
        }
        for(i = -95; i < -88 ; i++)
        {
            abyInput[794] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(659303027 == iSha1result)
            {
                break;
            }
        }
        for(i = 82; i < 94 ; i++)
        {
            abyInput[795] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-694459425 == iSha1result)
            {
                break;
            }
        }
        for(i = 72; i < 88 ; i++)
        {
            abyInput[796] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(805641622 == iSha1result)
            {
                break;
            }
        }
        for(i = -50; i < -30 ; i++)
        {
            abyInput[797] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1054977009 == iSha1result)
            {
                break;
            }
        }
        for(i = -6; i < 18 ; i++)
        {
            abyInput[798] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(714539554 == iSha1result)
            {
                break;
            }
        }
        for(i = 87; i < 101 ; i++)
        {
            abyInput[799] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-648399885 == iSha1result)
            {
                break;
            }
        }
        for(i = 73; i < 83 ; i++)
        {
            abyInput[800] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-495321074 == iSha1result)
            {
                break;
            }
        }
        for(i = -29; i < -16 ; i++)
        {
            abyInput[801] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1140868588 == iSha1result)
            {
                break;
            }
        }
        for(i = 12; i < 17 ; i++)
        {
            abyInput[802] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1303635892 == iSha1result)
            {
                break;
            }
        }
        for(i = -123; i < -108 ; i++)
        {
            abyInput[803] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(760929382 == iSha1result)
            {
                break;
            }
        }
        for(i = -79; i < -60 ; i++)
        {
            abyInput[804] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(817445694 == iSha1result)
            {
                break;
            }
        }
        for(i = 64; i < 79 ; i++)
        {
            abyInput[805] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-507836107 == iSha1result)
            {
                break;
            }
        }
        for(i = 67; i < 93 ; i++)
        {
            abyInput[806] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1890988018 == iSha1result)
            {
                break;
            }
        }
        for(i = 3; i < 11 ; i++)
        {
            abyInput[807] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(806270204 == iSha1result)
            {
                break;
            }
        }
        for(i = -10; i < 15 ; i++)
        {
            abyInput[808] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1147474370 == iSha1result)
            {
                break;
            }
        }
        for(i = -78; i < -52 ; i++)
        {
            abyInput[809] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1805394595 == iSha1result)
            {
                break;
            }
        }
        for(i = 87; i < 104 ; i++)
        {
            abyInput[810] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(379307410 == iSha1result)
            {
                break;
            }
        }
        for(i = -107; i < -96 ; i++)
        {
            abyInput[811] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-480154147 == iSha1result)
            {
                break;
            }
        }
        for(i = -83; i < -73 ; i++)
        {
            abyInput[812] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-406510235 == iSha1result)
            {
                break;
            }
        }
        for(i = 100; i < 109 ; i++)
        {
            abyInput[813] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(125061605 == iSha1result)
            {
                break;
            }
        }
        for(i = 52; i < 65 ; i++)
        {
            abyInput[814] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1843736774 == iSha1result)
            {
                break;
            }
        }
        for(i = -63; i < -41 ; i++)
        {
            abyInput[815] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2130130826 == iSha1result)
            {
                break;
            }
        }
        for(i = 25; i < 33 ; i++)
        {
            abyInput[816] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-583516452 == iSha1result)
            {
                break;
            }
        }
        for(i = 20; i < 26 ; i++)
        {
            abyInput[817] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1604404191 == iSha1result)
            {
                break;
            }
        }
        for(i = -75; i < -64 ; i++)
        {
            abyInput[818] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1801980371 == iSha1result)
            {
                break;
            }
        }
        for(i = 38; i < 50 ; i++)
        {
            abyInput[819] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2001661769 == iSha1result)
            {
                break;
            }
        }
        for(i = -43; i < -14 ; i++)
        {
            abyInput[820] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(751472604 == iSha1result)
            {
                break;
            }
        }
        for(i = -81; i < -64 ; i++)
        {
            abyInput[821] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1336841524 == iSha1result)
            {
                break;
            }
        }
        for(i = -53; i < -32 ; i++)
        {
            abyInput[822] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1918008660 == iSha1result)
            {
                break;
            }
        }
        for(i = 77; i < 103 ; i++)
        {
            abyInput[823] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-755733787 == iSha1result)
            {
                break;
            }
        }
        for(i = -39; i < -23 ; i++)
        {
            abyInput[824] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2081653395 == iSha1result)
            {
                break;
            }
        }
        for(i = -85; i < -58 ; i++)
        {
            abyInput[825] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-574861377 == iSha1result)
            {
                break;
            }
        }
        for(i = -3; i < 7 ; i++)
        {
            abyInput[826] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(284085360 == iSha1result)
            {
                break;
            }
        }
        for(i = 93; i < 122 ; i++)
        {
            abyInput[827] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-327220413 == iSha1result)
            {
                break;
            }
        }
        for(i = -115; i < -111 ; i++)
        {
            abyInput[828] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1245527015 == iSha1result)
            {
                break;
            }
        }
        for(i = -72; i < -53 ; i++)
        {
            abyInput[829] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(963485507 == iSha1result)
            {
                break;
            }
        }
        for(i = -46; i < -32 ; i++)
        {
            abyInput[830] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-425184645 == iSha1result)
            {
                break;
            }
        }
        for(i = -122; i < -117 ; i++)
        {
            abyInput[831] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-69262723 == iSha1result)
            {
                break;
            }
        }
        for(i = 59; i < 76 ; i++)
        {
            abyInput[832] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-228043454 == iSha1result)
            {
                break;
            }
        }
        for(i = 63; i < 78 ; i++)
        {
            abyInput[833] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1233211136 == iSha1result)
            {
                break;
            }
        }
        for(i = -40; i < -23 ; i++)
        {
            abyInput[834] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1061161668 == iSha1result)
            {
                break;
            }
        }
        for(i = 42; i < 58 ; i++)
        {
            abyInput[835] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-316535620 == iSha1result)
            {
                break;
            }
        }
        for(i = -111; i < -91 ; i++)
        {
            abyInput[836] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1216260642 == iSha1result)
            {
                break;
            }
        }
        for(i = -66; i < -50 ; i++)
        {
            abyInput[837] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2121964311 == iSha1result)
            {
                break;
            }
        }
        for(i = -106; i < -92 ; i++)
        {
            abyInput[838] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(561661261 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -122 ; i++)
        {
            abyInput[839] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1402821202 == iSha1result)
            {
                break;
            }
        }
        for(i = 23; i < 40 ; i++)
        {
            abyInput[840] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-661421805 == iSha1result)
            {
                break;
            }
        }
        for(i = -96; i < -74 ; i++)
        {
            abyInput[841] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(540596934 == iSha1result)
            {
                break;
            }
        }
        for(i = 24; i < 34 ; i++)
        {
            abyInput[842] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1474646053 == iSha1result)
            {
                break;
            }
        }
        for(i = -31; i < -8 ; i++)
        {
            abyInput[843] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(547685240 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -107 ; i++)
        {
            abyInput[844] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-530449438 == iSha1result)
            {
                break;
            }
        }
        for(i = -20; i < -3 ; i++)
        {
            abyInput[845] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1052417000 == iSha1result)
            {
                break;
            }
        }
        for(i = 112; i < 128 ; i++)
        {
            abyInput[846] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1408332697 == iSha1result)
            {
                break;
            }
        }
        for(i = -3; i < 22 ; i++)
        {
            abyInput[847] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2144408457 == iSha1result)
            {
                break;
            }
        }
        for(i = -33; i < -22 ; i++)
        {
            abyInput[848] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1178618322 == iSha1result)
            {
                break;
            }
        }
        for(i = 22; i < 46 ; i++)
        {
            abyInput[849] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1010332331 == iSha1result)
            {
                break;
            }
        }
        for(i = 98; i < 125 ; i++)
        {
            abyInput[850] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-726051918 == iSha1result)
            {
                break;
            }
        }
        for(i = 54; i < 68 ; i++)
        {
            abyInput[851] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1888750283 == iSha1result)
            {
                break;
            }
        }
        for(i = -42; i < -20 ; i++)
        {
            abyInput[852] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1644218639 == iSha1result)
            {
                break;
            }
        }
        for(i = -62; i < -56 ; i++)
        {
            abyInput[853] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1015272062 == iSha1result)
            {
                break;
            }
        }
        for(i = 107; i < 122 ; i++)
        {
            abyInput[854] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1034485939 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -114 ; i++)
        {
            abyInput[855] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1317368212 == iSha1result)
            {
                break;
            }
        }
        for(i = -39; i < -22 ; i++)
        {
            abyInput[856] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(218075796 == iSha1result)
            {
                break;
            }
        }
        for(i = 73; i < 88 ; i++)
        {
            abyInput[857] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1529086856 == iSha1result)
            {
                break;
            }
        }
        for(i = 33; i < 52 ; i++)
        {
            abyInput[858] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(486517973 == iSha1result)
            {
                break;
            }
        }
        for(i = -121; i < -107 ; i++)
        {
            abyInput[859] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-459279547 == iSha1result)
            {
                break;
            }
        }
        for(i = -37; i < -29 ; i++)
        {
            abyInput[860] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-905937228 == iSha1result)
            {
                break;
            }
        }
        for(i = 83; i < 97 ; i++)
        {
            abyInput[861] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(334664215 == iSha1result)
            {
                break;
            }
        }
        for(i = 48; i < 59 ; i++)
        {
            abyInput[862] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(666332015 == iSha1result)
            {
                break;
            }
        }
        for(i = -60; i < -52 ; i++)
        {
            abyInput[863] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2110406974 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -117 ; i++)
        {
            abyInput[864] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(482855934 == iSha1result)
            {
                break;
            }
        }
        for(i = -60; i < -53 ; i++)
        {
            abyInput[865] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-691933979 == iSha1result)
            {
                break;
            }
        }
        for(i = 103; i < 126 ; i++)
        {
            abyInput[866] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(118654960 == iSha1result)
            {
                break;
            }
        }
        for(i = 31; i < 43 ; i++)
        {
            abyInput[867] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2062199742 == iSha1result)
            {
                break;
            }
        }
        for(i = -10; i < 2 ; i++)
        {
            abyInput[868] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(823660090 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -114 ; i++)
        {
            abyInput[869] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2038540822 == iSha1result)
            {
                break;
            }
        }
        for(i = -97; i < -79 ; i++)
        {
            abyInput[870] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-357033102 == iSha1result)
            {
                break;
            }
        }
        for(i = -16; i < -4 ; i++)
        {
            abyInput[871] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1454691336 == iSha1result)
            {
                break;
            }
        }
        for(i = -10; i < 6 ; i++)
        {
            abyInput[872] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(214863567 == iSha1result)
            {
                break;
            }
        }
        for(i = -56; i < -35 ; i++)
        {
            abyInput[873] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(302804990 == iSha1result)
            {
                break;
            }
        }
        for(i = 57; i < 80 ; i++)
        {
            abyInput[874] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1146579722 == iSha1result)
            {
                break;
            }
        }
        for(i = -36; i < -17 ; i++)
        {
            abyInput[875] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1212930571 == iSha1result)
            {
                break;
            }
        }
        for(i = 59; i < 76 ; i++)
        {
            abyInput[876] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-642739801 == iSha1result)
            {
                break;
            }
        }
        for(i = -24; i < -9 ; i++)
        {
            abyInput[877] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-222754422 == iSha1result)
            {
                break;
            }
        }
        for(i = 22; i < 47 ; i++)
        {
            abyInput[878] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1874833132 == iSha1result)
            {
                break;
            }
        }
        for(i = 91; i < 112 ; i++)
        {
            abyInput[879] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1146346825 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -118 ; i++)
        {
            abyInput[880] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(336753827 == iSha1result)
            {
                break;
            }
        }
        for(i = -49; i < -38 ; i++)
        {
            abyInput[881] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(790786651 == iSha1result)
            {
                break;
            }
        }
        for(i = -80; i < -58 ; i++)
        {
            abyInput[882] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(699074691 == iSha1result)
            {
                break;
            }
        }
        for(i = -46; i < -29 ; i++)
        {
            abyInput[883] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(126743036 == iSha1result)
            {
                break;
            }
        }
        // Index 884 tries the 24 values 0 to 23. By now 884 slots are fixed and only the tail from
        // 885 onward is still zero in the hashed array.
        for(i = 0; i < 24 ; i++)
        {
            abyInput[884] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(874900517 == iSha1result)
            {
                break;
            }
        }
        for(i = 75; i < 93 ; i++)
        {
            abyInput[885] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1734127619 == iSha1result)
            {
                break;
            }
        }
        for(i = -87; i < -77 ; i++)
        {
            abyInput[886] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1318137228 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -122 ; i++)
        {
            abyInput[887] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(311257689 == iSha1result)
            {
                break;
            }
        }
        for(i = 72; i < 87 ; i++)
        {
            abyInput[888] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-181035125 == iSha1result)
            {
                break;
            }
        }
        for(i = -43; i < -26 ; i++)
        {
            abyInput[889] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1418127241 == iSha1result)
            {
                break;
            }
        }
        for(i = 81; i < 95 ; i++)
        {
            abyInput[890] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(122494889 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -111 ; i++)
        {
            abyInput[891] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-337312783 == iSha1result)
            {
                break;
            }
        }
        for(i = 114; i < 128 ; i++)
        {
            abyInput[892] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(385095614 == iSha1result)
            {
                break;
            }
        }
        for(i = 26; i < 39 ; i++)
        {
            abyInput[893] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1661857312 == iSha1result)
            {
                break;
            }
        }
        for(i = -98; i < -78 ; i++)
        {
            abyInput[894] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1592447173 == iSha1result)
            {
                break;
            }
        }
        // Index 895 tries the 31 values -84 to -54, the widest range in the method alongside index
        // 663's.
        for(i = -84; i < -53 ; i++)
        {
            abyInput[895] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-394614396 == iSha1result)
            {
                break;
            }
        }
        for(i = -5; i < 18 ; i++)
        {
            abyInput[896] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1032904613 == iSha1result)
            {
                break;
            }
        }
        for(i = -56; i < -40 ; i++)
        {
            abyInput[897] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(570991381 == iSha1result)
            {
                break;
            }
        }
        for(i = -126; i < -117 ; i++)
        {
            abyInput[898] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-208476750 == iSha1result)
            {
                break;
            }
        }
        for(i = -64; i < -46 ; i++)
        {
            abyInput[899] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1196345227 == iSha1result)
            {
                break;
            }
        }
        for(i = -107; i < -99 ; i++)
        {
            abyInput[900] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(838418023 == iSha1result)
            {
                break;
            }
        }
        for(i = 12; i < 34 ; i++)
        {
            abyInput[901] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(225970704 == iSha1result)
            {
                break;
            }
        }
        for(i = -34; i < -28 ; i++)
        {
            abyInput[902] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1085355794 == iSha1result)
            {
                break;
            }
        }
        for(i = -106; i < -90 ; i++)
        {
            abyInput[903] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-582740629 == iSha1result)
            {
                break;
            }
        }
        for(i = 95; i < 114 ; i++)
        {
            abyInput[904] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-473847348 == iSha1result)
            {
                break;
            }
        }
        for(i = -66; i < -56 ; i++)
        {
            abyInput[905] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(596339742 == iSha1result)
            {
                break;
            }
        }
        for(i = -100; i < -94 ; i++)
        {
            abyInput[906] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(731084965 == iSha1result)
            {
                break;
            }
        }
        for(i = -119; i < -102 ; i++)
        {
            abyInput[907] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1384155543 == iSha1result)
            {
                break;
            }
        }
        for(i = 104; i < 120 ; i++)
        {
            abyInput[908] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(907821741 == iSha1result)
            {
                break;
            }
        }
        for(i = 30; i < 49 ; i++)
        {
            abyInput[909] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1573423706 == iSha1result)
            {
                break;
            }
        }
        for(i = -84; i < -73 ; i++)
        {
            abyInput[910] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1701843988 == iSha1result)
            {
                break;
            }
        }
        for(i = -33; i < -28 ; i++)
        {
            abyInput[911] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(687601088 == iSha1result)
            {
                break;
            }
        }
        for(i = -27; i < -17 ; i++)
        {
            abyInput[912] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(77198671 == iSha1result)
            {
                break;
            }
        }
        for(i = -36; i < -31 ; i++)
        {
            abyInput[913] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1026122115 == iSha1result)
            {
                break;
            }
        }
        for(i = -5; i < 10 ; i++)
        {
            abyInput[914] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1048870440 == iSha1result)
            {
                break;
            }
        }
        for(i = 62; i < 77 ; i++)
        {
            abyInput[915] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2090021641 == iSha1result)
            {
                break;
            }
        }
        for(i = 64; i < 79 ; i++)
        {
            abyInput[916] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1494688229 == iSha1result)
            {
                break;
            }
        }
        for(i = -119; i < -100 ; i++)
        {
            abyInput[917] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1167457886 == iSha1result)
            {
                break;
            }
        }
        for(i = 89; i < 94 ; i++)
        {
            abyInput[918] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(56270603 == iSha1result)
            {
                break;
            }
        }
        for(i = 21; i < 25 ; i++)
        {
            abyInput[919] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1472300579 == iSha1result)
            {
                break;
            }
        }
        for(i = 78; i < 99 ; i++)
        {
            abyInput[920] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1175066484 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -123 ; i++)
        {
            abyInput[921] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1385103869 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -117 ; i++)
        {
            abyInput[922] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-978668905 == iSha1result)
            {
                break;
            }
        }
        for(i = 8; i < 11 ; i++)
        {
            abyInput[923] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-178286537 == iSha1result)
            {
                break;
            }
        }
        for(i = 38; i < 54 ; i++)
        {
            abyInput[924] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1232940395 == iSha1result)
            {
                break;
            }
        }
        for(i = 105; i < 126 ; i++)
        {
            abyInput[925] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(856261271 == iSha1result)
            {
                break;
            }
        }
        for(i = -62; i < -45 ; i++)
        {
            abyInput[926] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(838536885 == iSha1result)
            {
                break;
            }
        }
        for(i = -62; i < -44 ; i++)
        {
            abyInput[927] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(832095078 == iSha1result)
            {
                break;
            }
        }
        for(i = 35; i < 49 ; i++)
        {
            abyInput[928] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-473283930 == iSha1result)
            {
                break;
            }
        }
        for(i = 51; i < 68 ; i++)
        {
            abyInput[929] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1345098507 == iSha1result)
            {
                break;
            }
        }
        for(i = -107; i < -88 ; i++)
        {
            abyInput[930] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-791867935 == iSha1result)
            {
                break;
            }
        }
        // Index 931 tries only -84 and -83 and falls back to -83.
        for(i = -84; i < -82 ; i++)
        {
            abyInput[931] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2027911751 == iSha1result)
            {
                break;
            }
        }
        for(i = -1; i < 25 ; i++)
        {
            abyInput[932] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(660482852 == iSha1result)
            {
                break;
            }
        }
        for(i = -11; i < -2 ; i++)
        {
            abyInput[933] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1703137567 == iSha1result)
            {
                break;
            }
        }
        for(i = -12; i < 12 ; i++)
        {
            abyInput[934] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-590569795 == iSha1result)
            {
                break;
            }
        }
        for(i = 38; i < 62 ; i++)
        {
            abyInput[935] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1301782477 == iSha1result)
            {
                break;
            }
        }
        for(i = 18; i < 39 ; i++)
        {
            abyInput[936] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(183966722 == iSha1result)
            {
                break;
            }
        }
        for(i = -126; i < -111 ; i++)
        {
            abyInput[937] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1630625627 == iSha1result)
            {
                break;
            }
        }
        for(i = -87; i < -70 ; i++)
        {
            abyInput[938] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-992910865 == iSha1result)
            {
                break;
            }
        }
        for(i = 1; i < 14 ; i++)
        {
            abyInput[939] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-53069634 == iSha1result)
            {
                break;
            }
        }
        for(i = -19; i < 3 ; i++)
        {
            abyInput[940] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(305919758 == iSha1result)
            {
                break;
            }
        }
        for(i = 31; i < 51 ; i++)
        {
            abyInput[941] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-932067069 == iSha1result)
            {
                break;
            }
        }
        for(i = 97; i < 115 ; i++)
        {
            abyInput[942] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-655998298 == iSha1result)
            {
                break;
            }
        }
        for(i = 38; i < 53 ; i++)
        {
            abyInput[943] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(915894844 == iSha1result)
            {
                break;
            }
        }
        for(i = 113; i < 122 ; i++)
        {
            abyInput[944] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1640403843 == iSha1result)
            {
                break;
            }
        }
        for(i = -19; i < 3 ; i++)
        {
            abyInput[945] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-84607807 == iSha1result)
            {
                break;
            }
        }
        for(i = 90; i < 110 ; i++)
        {
            abyInput[946] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(507302008 == iSha1result)
            {
                break;
            }
        }
        for(i = -102; i < -83 ; i++)
        {
            abyInput[947] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-658239528 == iSha1result)
            {
                break;
            }
        }
        for(i = 26; i < 46 ; i++)
        {
            abyInput[948] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(645181968 == iSha1result)
            {
                break;
            }
        }
        for(i = -111; i < -94 ; i++)
        {
            abyInput[949] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2039141043 == iSha1result)
            {
                break;
            }
        }
        for(i = 102; i < 120 ; i++)
        {
            abyInput[950] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1301169382 == iSha1result)
            {
                break;
            }
        }
        for(i = 22; i < 52 ; i++)
        {
            abyInput[951] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(312738410 == iSha1result)
            {
                break;
            }
        }
        for(i = -45; i < -26 ; i++)
        {
            abyInput[952] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(340176199 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -122 ; i++)
        {
            abyInput[953] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(252466840 == iSha1result)
            {
                break;
            }
        }
        for(i = -9; i < 14 ; i++)
        {
            abyInput[954] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2086998009 == iSha1result)
            {
                break;
            }
        }
        for(i = 4; i < 20 ; i++)
        {
            abyInput[955] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-801110160 == iSha1result)
            {
                break;
            }
        }
        for(i = -39; i < -23 ; i++)
        {
            abyInput[956] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-110724769 == iSha1result)
            {
                break;
            }
        }
        for(i = 115; i < 128 ; i++)
        {
            abyInput[957] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(166944393 == iSha1result)
            {
                break;
            }
        }
        for(i = 43; i < 68 ; i++)
        {
            abyInput[958] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(8148411 == iSha1result)
            {
                break;
            }
        }
        for(i = -125; i < -106 ; i++)
        {
            abyInput[959] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(3655633 == iSha1result)
            {
                break;
            }
        }
        for(i = 74; i < 92 ; i++)
        {
            abyInput[960] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1183223919 == iSha1result)
            {
                break;
            }
        }
        for(i = -1; i < 7 ; i++)
        {
            abyInput[961] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(175637926 == iSha1result)
            {
                break;
            }
        }
        for(i = -50; i < -34 ; i++)
        {
            abyInput[962] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1955907433 == iSha1result)
            {
                break;
            }
        }
        for(i = 98; i < 121 ; i++)
        {
            abyInput[963] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-289987454 == iSha1result)
            {
                break;
            }
        }
        for(i = -41; i < -27 ; i++)
        {
            abyInput[964] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-504521457 == iSha1result)
            {
                break;
            }
        }
        for(i = -106; i < -94 ; i++)
        {
            abyInput[965] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1300407356 == iSha1result)
            {
                break;
            }
        }
        // Index 966 tries only -58 and -57 against -1859978764.
        for(i = -58; i < -56 ; i++)
        {
            abyInput[966] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1859978764 == iSha1result)
            {
                break;
            }
        }
        for(i = -2; i < 9 ; i++)
        {
            abyInput[967] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1591473984 == iSha1result)
            {
                break;
            }
        }
        for(i = -50; i < -35 ; i++)
        {
            abyInput[968] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1528401454 == iSha1result)
            {
                break;
            }
        }
        for(i = -16; i < -12 ; i++)
        {
            abyInput[969] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1224349058 == iSha1result)
            {
                break;
            }
        }
        for(i = 72; i < 92 ; i++)
        {
            abyInput[970] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2084075089 == iSha1result)
            {
                break;
            }
        }
        for(i = 5; i < 14 ; i++)
        {
            abyInput[971] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1344901587 == iSha1result)
            {
                break;
            }
        }
        for(i = -123; i < -104 ; i++)
        {
            abyInput[972] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1062364755 == iSha1result)
            {
                break;
            }
        }
        for(i = -12; i < 12 ; i++)
        {
            abyInput[973] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(496351107 == iSha1result)
            {
                break;
            }
        }
        for(i = -71; i < -61 ; i++)
        {
            abyInput[974] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(307758084 == iSha1result)
            {
                break;
            }
        }
        for(i = 118; i < 128 ; i++)
        {
            abyInput[975] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(188771055 == iSha1result)
            {
                break;
            }
        }
        for(i = -69; i < -46 ; i++)
        {
            abyInput[976] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1684230648 == iSha1result)
            {
                break;
            }
        }
        for(i = -102; i < -78 ; i++)
        {
            abyInput[977] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-152145509 == iSha1result)
            {
                break;
            }
        }
        for(i = 91; i < 94 ; i++)
        {
            abyInput[978] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1060578667 == iSha1result)
            {
                break;
            }
        }
        for(i = 114; i < 128 ; i++)
        {
            abyInput[979] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1074232102 == iSha1result)
            {
                break;
            }
        }
        for(i = 64; i < 70 ; i++)
        {
            abyInput[980] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(115361462 == iSha1result)
            {
                break;
            }
        }
        // Index 981 tries only -110 and -109, so it adds at most two digests.
        for(i = -110; i < -108 ; i++)
        {
            abyInput[981] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1106484515 == iSha1result)
            {
                break;
            }
        }
        for(i = -17; i < 5 ; i++)
        {
            abyInput[982] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1703321289 == iSha1result)
            {
                break;
            }
        }
        for(i = -102; i < -84 ; i++)
        {
            abyInput[983] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1053322234 == iSha1result)
            {
                break;
            }
        }
        for(i = 62; i < 77 ; i++)
        {
            abyInput[984] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1944756888 == iSha1result)
            {
                break;
            }
        }
        for(i = -49; i < -31 ; i++)
        {
            abyInput[985] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(921474879 == iSha1result)
            {
                break;
            }
        }
        for(i = 73; i < 92 ; i++)
        {
            abyInput[986] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2076569007 == iSha1result)
            {
                break;
            }
        }
        for(i = -65; i < -53 ; i++)
        {
            abyInput[987] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1203258369 == iSha1result)
            {
                break;
            }
        }
        for(i = -47; i < -28 ; i++)
        {
            abyInput[988] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1267159540 == iSha1result)
            {
                break;
            }
        }
        for(i = 25; i < 40 ; i++)
        {
            abyInput[989] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1046131293 == iSha1result)
            {
                break;
            }
        }
        for(i = -115; i < -104 ; i++)
        {
            abyInput[990] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(794563659 == iSha1result)
            {
                break;
            }
        }
        for(i = 57; i < 77 ; i++)
        {
            abyInput[991] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1981622874 == iSha1result)
            {
                break;
            }
        }
        for(i = -3; i < 9 ; i++)
        {
            abyInput[992] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-23278768 == iSha1result)
            {
                break;
            }
        }
        for(i = 84; i < 103 ; i++)
        {
            abyInput[993] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-771788214 == iSha1result)
            {
                break;
            }
        }
        for(i = -21; i < -7 ; i++)
        {
            abyInput[994] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-132452801 == iSha1result)
            {
                break;
            }
        }
        for(i = 49; i < 68 ; i++)
        {
            abyInput[995] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1472320019 == iSha1result)
            {
                break;
            }
        }
        for(i = 16; i < 34 ; i++)
        {
            abyInput[996] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-890227382 == iSha1result)
            {
                break;
            }
        }
        for(i = -40; i < -21 ; i++)
        {
            abyInput[997] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1424367314 == iSha1result)
            {
                break;
            }
        }
        for(i = 41; i < 57 ; i++)
        {
            abyInput[998] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1555386416 == iSha1result)
            {
                break;
            }
        }
        for(i = -16; i < 4 ; i++)
        {
            abyInput[999] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1655941024 == iSha1result)
            {
                break;
            }
        }
        for(i = 43; i < 63 ; i++)
        {
            abyInput[1000] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2004648454 == iSha1result)
            {
                break;
            }
        }
        for(i = 34; i < 51 ; i++)
        {
            abyInput[1001] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1026985175 == iSha1result)
            {
                break;
            }
        }
        for(i = -3; i < 17 ; i++)
        {
            abyInput[1002] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1061081317 == iSha1result)
            {
                break;
            }
        }
        for(i = 75; i < 90 ; i++)
        {
            abyInput[1003] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1494638733 == iSha1result)
            {
                break;
            }
        }
        for(i = 93; i < 112 ; i++)
        {
            abyInput[1004] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1496862541 == iSha1result)
            {
                break;
            }
        }
        for(i = 87; i < 113 ; i++)
        {
            abyInput[1005] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-831756328 == iSha1result)
            {
                break;
            }
        }
        for(i = -30; i < -19 ; i++)
        {
            abyInput[1006] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(893092540 == iSha1result)
            {
                break;
            }
        }
        for(i = -48; i < -27 ; i++)
        {
            abyInput[1007] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2059223522 == iSha1result)
            {
                break;
            }
        }
        for(i = 25; i < 43 ; i++)
        {
            abyInput[1008] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-963623993 == iSha1result)
            {
                break;
            }
        }
        for(i = 21; i < 33 ; i++)
        {
            abyInput[1009] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1777794133 == iSha1result)
            {
                break;
            }
        }
        for(i = -22; i < -9 ; i++)
        {
            abyInput[1010] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-243509108 == iSha1result)
            {
                break;
            }
        }
        for(i = 35; i < 54 ; i++)
        {
            abyInput[1011] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(836850487 == iSha1result)
            {
                break;
            }
        }
        for(i = -104; i < -78 ; i++)
        {
            abyInput[1012] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-805432631 == iSha1result)
            {
                break;
            }
        }
        for(i = 65; i < 93 ; i++)
        {
            abyInput[1013] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-960889963 == iSha1result)
            {
                break;
            }
        }
        for(i = -48; i < -31 ; i++)
        {
            abyInput[1014] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1288452934 == iSha1result)
            {
                break;
            }
        }
        for(i = 31; i < 43 ; i++)
        {
            abyInput[1015] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1181068798 == iSha1result)
            {
                break;
            }
        }
        for(i = 15; i < 29 ; i++)
        {
            abyInput[1016] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1323039305 == iSha1result)
            {
                break;
            }
        }
        for(i = -71; i < -65 ; i++)
        {
            abyInput[1017] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1779960654 == iSha1result)
            {
                break;
            }
        }
        for(i = 68; i < 79 ; i++)
        {
            abyInput[1018] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1705998956 == iSha1result)
            {
                break;
            }
        }
        for(i = -62; i < -44 ; i++)
        {
            abyInput[1019] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1040594389 == iSha1result)
            {
                break;
            }
        }
        for(i = -82; i < -65 ; i++)
        {
            abyInput[1020] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(848491593 == iSha1result)
            {
                break;
            }
        }
        for(i = -97; i < -84 ; i++)
        {
            abyInput[1021] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(575317277 == iSha1result)
            {
                break;
            }
        }
        for(i = -65; i < -54 ; i++)
        {
            abyInput[1022] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1499434149 == iSha1result)
            {
                break;
            }
        }
        for(i = 57; i < 76 ; i++)
        {
            abyInput[1023] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1976044723 == iSha1result)
            {
                break;
            }
        }
        for(i = -58; i < -28 ; i++)
        {
            abyInput[1024] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-349444382 == iSha1result)
            {
                break;
            }
        }
        for(i = -26; i < -20 ; i++)
        {
            abyInput[1025] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1954493297 == iSha1result)
            {
                break;
            }
        }
        for(i = -26; i < 2 ; i++)
        {
            abyInput[1026] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(283055586 == iSha1result)
            {
                break;
            }
        }
        for(i = 5; i < 22 ; i++)
        {
            abyInput[1027] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1279583528 == iSha1result)
            {
                break;
            }
        }
        for(i = 59; i < 75 ; i++)
        {
            abyInput[1028] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1619160072 == iSha1result)
            {
                break;
            }
        }
        for(i = -33; i < -11 ; i++)
        {
            abyInput[1029] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-659003383 == iSha1result)
            {
                break;
            }
        }
        for(i = 18; i < 33 ; i++)
        {
            abyInput[1030] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1795062584 == iSha1result)
            {
                break;
            }
        }
        for(i = -67; i < -52 ; i++)
        {
            abyInput[1031] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2023349683 == iSha1result)
            {
                break;
            }
        }
        for(i = -31; i < -16 ; i++)
        {
            abyInput[1032] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(26221261 == iSha1result)
            {
                break;
            }
        }
        for(i = -57; i < -44 ; i++)
        {
            abyInput[1033] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1777206620 == iSha1result)
            {
                break;
            }
        }
        for(i = 102; i < 121 ; i++)
        {
            abyInput[1034] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(99724288 == iSha1result)
            {
                break;
            }
        }
        for(i = -100; i < -96 ; i++)
        {
            abyInput[1035] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(222570102 == iSha1result)
            {
                break;
            }
        }
        for(i = -72; i < -47 ; i++)
        {
            abyInput[1036] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(257526645 == iSha1result)
            {
                break;
            }
        }
        for(i = -38; i < -26 ; i++)
        {
            abyInput[1037] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1898485259 == iSha1result)
            {
                break;
            }
        }
        for(i = 58; i < 76 ; i++)
        {
            abyInput[1038] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(454380361 == iSha1result)
            {
                break;
            }
        }
        for(i = 117; i < 128 ; i++)
        {
            abyInput[1039] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(445508420 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -116 ; i++)
        {
            abyInput[1040] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2035464052 == iSha1result)
            {
                break;
            }
        }
        for(i = -3; i < 11 ; i++)
        {
            abyInput[1041] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-368491026 == iSha1result)
            {
                break;
            }
        }
        for(i = -5; i < 0 ; i++)
        {
            abyInput[1042] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2096518414 == iSha1result)
            {
                break;
            }
        }
        for(i = -28; i < -18 ; i++)
        {
            abyInput[1043] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(862237524 == iSha1result)
            {
                break;
            }
        }
        for(i = -84; i < -59 ; i++)
        {
            abyInput[1044] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-89513951 == iSha1result)
            {
                break;
            }
        }
        for(i = -84; i < -67 ; i++)
        {
            abyInput[1045] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1753417382 == iSha1result)
            {
                break;
            }
        }
        for(i = -57; i < -44 ; i++)
        {
            abyInput[1046] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1509163692 == iSha1result)
            {
                break;
            }
        }
        for(i = -69; i < -47 ; i++)
        {
            abyInput[1047] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1152012306 == iSha1result)
            {
                break;
            }
        }
        for(i = 100; i < 108 ; i++)
        {
            abyInput[1048] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1602073713 == iSha1result)
            {
                break;
            }
        }
        for(i = 123; i < 128 ; i++)
        {
            abyInput[1049] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1950763745 == iSha1result)
            {
                break;
            }
        }
        for(i = -57; i < -41 ; i++)
        {
            abyInput[1050] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1840027111 == iSha1result)
            {
                break;
            }
        }
        for(i = -42; i < -24 ; i++)
        {
            abyInput[1051] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1023588197 == iSha1result)
            {
                break;
            }
        }
        for(i = 104; i < 125 ; i++)
        {
            abyInput[1052] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1706412967 == iSha1result)
            {
                break;
            }
        }
        for(i = -29; i < -16 ; i++)
        {
            abyInput[1053] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-145625124 == iSha1result)
            {
                break;
            }
        }
        for(i = 112; i < 118 ; i++)
        {
            abyInput[1054] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1034752115 == iSha1result)
            {
                break;
            }
        }
        for(i = -114; i < -100 ; i++)
        {
            abyInput[1055] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2072405684 == iSha1result)
            {
                break;
            }
        }
        for(i = 61; i < 79 ; i++)
        {
            abyInput[1056] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(979673018 == iSha1result)
            {
                break;
            }
        }
        for(i = -123; i < -109 ; i++)
        {
            abyInput[1057] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1103275515 == iSha1result)
            {
                break;
            }
        }
        for(i = 85; i < 93 ; i++)
        {
            abyInput[1058] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1648698030 == iSha1result)
            {
                break;
            }
        }
        for(i = -115; i < -111 ; i++)
        {
            abyInput[1059] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-716721827 == iSha1result)
            {
                break;
            }
        }
        for(i = -71; i < -49 ; i++)
        {
            abyInput[1060] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1372814871 == iSha1result)
            {
                break;
            }
        }
        for(i = -33; i < -18 ; i++)
        {
            abyInput[1061] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(10831224 == iSha1result)
            {
                break;
            }
        }
        for(i = -58; i < -41 ; i++)
        {
            abyInput[1062] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-584075080 == iSha1result)
            {
                break;
            }
        }
        for(i = 98; i < 107 ; i++)
        {
            abyInput[1063] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(803710563 == iSha1result)
            {
                break;
            }
        }
        for(i = 24; i < 33 ; i++)
        {
            abyInput[1064] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1284208953 == iSha1result)
            {
                break;
            }
        }
        for(i = 97; i < 124 ; i++)
        {
            abyInput[1065] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-686211377 == iSha1result)
            {
                break;
            }
        }
        // Index 1066 starts at the minimum byte value and tries the three values -128 to -126.
        for(i = -128; i < -125 ; i++)
        {
            abyInput[1066] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-200607360 == iSha1result)
            {
                break;
            }
        }
        for(i = 29; i < 52 ; i++)
        {
            abyInput[1067] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1127640417 == iSha1result)
            {
                break;
            }
        }
        for(i = -84; i < -60 ; i++)
        {
            abyInput[1068] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1937207296 == iSha1result)
            {
                break;
            }
        }
        for(i = 102; i < 111 ; i++)
        {
            abyInput[1069] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1318742157 == iSha1result)
            {
                break;
            }
        }
        for(i = -57; i < -42 ; i++)
        {
            abyInput[1070] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-256701477 == iSha1result)
            {
                break;
            }
        }
        for(i = 90; i < 106 ; i++)
        {
            abyInput[1071] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-879077451 == iSha1result)
            {
                break;
            }
        }
        for(i = -37; i < -22 ; i++)
        {
            abyInput[1072] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1359069188 == iSha1result)
            {
                break;
            }
        }
        for(i = -27; i < -24 ; i++)
        {
            abyInput[1073] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(139913970 == iSha1result)
            {
                break;
            }
        }
        for(i = -23; i < -17 ; i++)
        {
            abyInput[1074] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1269509409 == iSha1result)
            {
                break;
            }
        }
        for(i = -50; i < -46 ; i++)
        {
            abyInput[1075] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(532180040 == iSha1result)
            {
                break;
            }
        }
        for(i = 28; i < 43 ; i++)
        {
            abyInput[1076] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(50092329 == iSha1result)
            {
                break;
            }
        }
        // Index 1077 tries only 6 and 7, so the slot ends at 7 unless 6 matches.
        for(i = 6; i < 8 ; i++)
        {
            abyInput[1077] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1310230993 == iSha1result)
            {
                break;
            }
        }
        for(i = 20; i < 39 ; i++)
        {
            abyInput[1078] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2023119890 == iSha1result)
            {
                break;
            }
        }
        for(i = 88; i < 94 ; i++)
        {
            abyInput[1079] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-229136705 == iSha1result)
            {
                break;
            }
        }
        for(i = 3; i < 17 ; i++)
        {
            abyInput[1080] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-229766058 == iSha1result)
            {
                break;
            }
        }
        for(i = 110; i < 125 ; i++)
        {
            abyInput[1081] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-821207676 == iSha1result)
            {
                break;
            }
        }
        for(i = -20; i < -1 ; i++)
        {
            abyInput[1082] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1509069376 == iSha1result)
            {
                break;
            }
        }
        for(i = 6; i < 13 ; i++)
        {
            abyInput[1083] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2120240606 == iSha1result)
            {
                break;
            }
        }
        for(i = 21; i < 39 ; i++)
        {
            abyInput[1084] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(159114481 == iSha1result)
            {
                break;
            }
        }
        for(i = 98; i < 115 ; i++)
        {
            abyInput[1085] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2044414220 == iSha1result)
            {
                break;
            }
        }
        for(i = -53; i < -35 ; i++)
        {
            abyInput[1086] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1413158970 == iSha1result)
            {
                break;
            }
        }
        for(i = 119; i < 128 ; i++)
        {
            abyInput[1087] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-406204139 == iSha1result)
            {
                break;
            }
        }
        for(i = 28; i < 53 ; i++)
        {
            abyInput[1088] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1126475104 == iSha1result)
            {
                break;
            }
        }
        for(i = -72; i < -59 ; i++)
        {
            abyInput[1089] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(276495077 == iSha1result)
            {
                break;
            }
        }
        for(i = -38; i < -14 ; i++)
        {
            abyInput[1090] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1513542128 == iSha1result)
            {
                break;
            }
        }
        for(i = -45; i < -41 ; i++)
        {
            abyInput[1091] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1951617789 == iSha1result)
            {
                break;
            }
        }
        for(i = 64; i < 82 ; i++)
        {
            abyInput[1092] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1357838370 == iSha1result)
            {
                break;
            }
        }
        for(i = -105; i < -93 ; i++)
        {
            abyInput[1093] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(832466794 == iSha1result)
            {
                break;
            }
        }
        for(i = 100; i < 112 ; i++)
        {
            abyInput[1094] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-200208180 == iSha1result)
            {
                break;
            }
        }
        for(i = 56; i < 65 ; i++)
        {
            abyInput[1095] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(532628222 == iSha1result)
            {
                break;
            }
        }
        for(i = 18; i < 27 ; i++)
        {
            abyInput[1096] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2073191838 == iSha1result)
            {
                break;
            }
        }
        for(i = -76; i < -70 ; i++)
        {
            abyInput[1097] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1947618120 == iSha1result)
            {
                break;
            }
        }
        for(i = -64; i < -52 ; i++)
        {
            abyInput[1098] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-923355851 == iSha1result)
            {
                break;
            }
        }
        for(i = 68; i < 90 ; i++)
        {
            abyInput[1099] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(2110854525 == iSha1result)
            {
                break;
            }
        }
        for(i = 41; i < 58 ; i++)
        {
            abyInput[1100] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-923035678 == iSha1result)
            {
                break;
            }
        }
        for(i = 83; i < 94 ; i++)
        {
            abyInput[1101] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-95350615 == iSha1result)
            {
                break;
            }
        }
        for(i = 122; i < 127 ; i++)
        {
            abyInput[1102] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-995189588 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -116 ; i++)
        {
            abyInput[1103] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-602425845 == iSha1result)
            {
                break;
            }
        }
        for(i = -28; i < -15 ; i++)
        {
            abyInput[1104] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1898434747 == iSha1result)
            {
                break;
            }
        }
        for(i = -73; i < -56 ; i++)
        {
            abyInput[1105] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(460191716 == iSha1result)
            {
                break;
            }
        }
        for(i = 109; i < 128 ; i++)
        {
            abyInput[1106] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(339098559 == iSha1result)
            {
                break;
            }
        }
        for(i = -58; i < -45 ; i++)
        {
            abyInput[1107] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1092780841 == iSha1result)
            {
                break;
            }
        }
        for(i = -49; i < -33 ; i++)
        {
            abyInput[1108] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-163673354 == iSha1result)
            {
                break;
            }
        }
        for(i = -119; i < -96 ; i++)
        {
            abyInput[1109] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1512547426 == iSha1result)
            {
                break;
            }
        }
        for(i = -43; i < -35 ; i++)
        {
            abyInput[1110] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-929619392 == iSha1result)
            {
                break;
            }
        }
        for(i = 20; i < 42 ; i++)
        {
            abyInput[1111] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1095318486 == iSha1result)
            {
                break;
            }
        }
        for(i = -81; i < -58 ; i++)
        {
            abyInput[1112] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-801022269 == iSha1result)
            {
                break;
            }
        }
        for(i = -123; i < -103 ; i++)
        {
            abyInput[1113] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1121135787 == iSha1result)
            {
                break;
            }
        }
        for(i = -25; i < -18 ; i++)
        {
            abyInput[1114] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-84498267 == iSha1result)
            {
                break;
            }
        }
        for(i = -7; i < 11 ; i++)
        {
            abyInput[1115] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(320095106 == iSha1result)
            {
                break;
            }
        }
        for(i = -106; i < -78 ; i++)
        {
            abyInput[1116] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(884290485 == iSha1result)
            {
                break;
            }
        }
        // Index 1117 tries only -97 and -96. Because so few trailing zeros remain, each of these
        // digests differs from the previous one only in this slot.
        for(i = -97; i < -95 ; i++)
        {
            abyInput[1117] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(1649746461 == iSha1result)
            {
                break;
            }
        }
        for(i = 19; i < 44 ; i++)
        {
            abyInput[1118] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-430659320 == iSha1result)
            {
                break;
            }
        }
        for(i = -105; i < -85 ; i++)
        {
            abyInput[1119] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1967182911 == iSha1result)
            {
                break;
            }
        }
        for(i = 41; i < 52 ; i++)
        {
            abyInput[1120] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(141221958 == iSha1result)
            {
                break;
            }
        }
        for(i = -126; i < -109 ; i++)
        {
            abyInput[1121] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-392538252 == iSha1result)
            {
                break;
            }
        }
        for(i = -55; i < -35 ; i++)
        {
            abyInput[1122] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(269491933 == iSha1result)
            {
                break;
            }
        }
        for(i = 28; i < 44 ; i++)
        {
            abyInput[1123] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-67974594 == iSha1result)
            {
                break;
            }
        }
        for(i = -46; i < -24 ; i++)
        {
            abyInput[1124] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-2060605142 == iSha1result)
            {
                break;
            }
        }
        for(i = 83; i < 104 ; i++)
        {
            abyInput[1125] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1742321129 == iSha1result)
            {
                break;
            }
        }
        for(i = 80; i < 93 ; i++)
        {
            abyInput[1126] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1723382728 == iSha1result)
            {
                break;
            }
        }
        for(i = 98; i < 124 ; i++)
        {
            abyInput[1127] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-754486282 == iSha1result)
            {
                break;
            }
        }
        for(i = 13; i < 25 ; i++)
        {
            abyInput[1128] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1305916156 == iSha1result)
            {
                break;
            }
        }
        for(i = -123; i < -95 ; i++)
        {
            abyInput[1129] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(168387482 == iSha1result)
            {
                break;
            }
        }
        for(i = 107; i < 122 ; i++)
        {
            abyInput[1130] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-371267420 == iSha1result)
            {
                break;
            }
        }
        for(i = -128; i < -117 ; i++)
        {
            abyInput[1131] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-660813809 == iSha1result)
            {
                break;
            }
        }
        for(i = -23; i < -6 ; i++)
        {
            abyInput[1132] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(-1966756641 == iSha1result)
            {
                break;
            }
        }
        for(i = -35; i < -18 ; i++)
        {
            abyInput[1133] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(7164216 == iSha1result)
            {
                break;
            }
        }
        // Index 1134 is the last slot and tries the 20 values -120 to -101. No zero-filled index
        // remains after it, so the final comparison is against the hash of the complete array.
        for(i = -120; i < -100 ; i++)
        {
            abyInput[1134] = (byte)i;
            iSha1result = sha1_32(abyInput);
            if(852501823 == iSha1result)
            {
                break;
            }
        }

        // Returns the array itself rather than a copy. Each call allocates a new one, so a caller
        // may change the result without affecting later calls.
        return abyInput;
    }

    /**
     * Returns the first 32 bits of the SHA-1 digest of the whole argument as a big-endian signed
     * int, or 0 if computing the digest throws. A depends on this being deterministic: the same
     * bytes must always give the same int, or none of its constants will match.
     */
    public static int sha1_32(byte[] abyArg)
    {
        // Value returned on success. It only stays 0 when the assignment inside the try is never
        // reached, and the catch returns 0 directly in that case.
        int iRes = 0;
        // Receives the packed prefix before it is copied to iRes.
        int iret = 0;
        // Any exception from requesting the algorithm or computing the digest goes to the catch.
        // None of A's targets is 0, so if every call failed, no loop would match and each slot
        // would keep the last value of its range.
        try
        {
            // A new MessageDigest is requested on every call, so no instance is shared between
            // calls or threads. If the name "SHA1" is not available, getInstance throws
            // NoSuchAlgorithmException and the method returns 0.
            MessageDigest mSha1 = MessageDigest.getInstance("SHA1");
            // digest processes the whole array in one call and returns the 20-byte SHA-1 result,
            // which also resets the instance. Only the first four bytes are used below.
            byte[] abyDigest = mSha1.digest(abyArg);
            // Masking with 0xff stops negative bytes from sign-extending, so each term fills its
            // own 8 bits and adding the terms equals OR-ing them. For example, digest bytes 0x80,
            // 0x01, 0x02, 0x03 give 0x80010203, which as an int is -2147417597, so a first byte of
            // 0x80 or more yields a negative result.
            iret = ((abyDigest[0] & 0xff) << 24) + ((abyDigest[1] & 0xff) << 16)
                    + ((abyDigest[2] & 0xff) << 8) + ((abyDigest[3] & 0xff) << 0);
            // Copied to iRes so that the single return at the end serves the success path.
            iRes = iret;
        }
        catch(Exception e)
        {
            // a failed digest yields 0
            return 0;
        }
        return iRes;
    }
}
