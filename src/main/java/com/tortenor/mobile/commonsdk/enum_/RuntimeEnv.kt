/*
 * Maps each runtime environment between its integer type and its string value, in both directions,
 * with fixed fallbacks when no entry matches.
 */
package com.tortenor.mobile.commonsdk.enum_

enum class RuntimeEnv(val type: Int, val value: String) {

    Dev(1, "env_dev"),
    Test(2, "env_test"),
    TestBak(21, "env_test_bak"),
    Prod(3, "env_prod"),
    ProdBak(31, "env_prod_bak"),
    BanShu(6, "env_banshu"),
    TiYan(7, "env_tiyan"),
    TiYanBak(71, "env_tiyan_bak");

    companion object {
        /**
         * A string with no matching entry gives 0, which no entry uses as its type; for example
         * "env_tiyan" gives 7.
         */
        fun getType(value: String): Int {

            return when (value) {
                Dev.value -> Dev.type
                Test.value -> Test.type
                TestBak.value -> TestBak.type
                Prod.value -> Prod.type
                ProdBak.value -> ProdBak.type
                TiYan.value -> TiYan.type
                TiYanBak.value -> TiYanBak.type
                BanShu.value -> BanShu.type
                else -> {
                    0
                }
            }

        }

        /**
         * Works as the reverse of getType: 31 gives "env_prod_bak", while any type with no
         * matching entry gives an empty string.
         */
        fun getValue(type: Int): String {

            return when (type) {
                Dev.type -> Dev.value
                Test.type -> Test.value
                TestBak.type -> TestBak.value
                Prod.type -> Prod.value
                ProdBak.type -> ProdBak.value
                TiYan.type -> TiYan.value
                TiYanBak.type -> TiYanBak.value
                BanShu.type -> BanShu.value
                else -> {
                    ""
                }
            }

        }

        /**
         * Unlike getType and getValue, an unmatched type yields Prod rather than a sentinel. So
         * getEnvByType(0) and getEnvByType(5) both return Prod, while getEnvByType(21) returns
         * TestBak.
         */
        fun getEnvByType(runTimeType: Int): RuntimeEnv {

            return when {
                runTimeType == Dev.type -> {
                    Dev
                }
                runTimeType == Test.type -> {
                    Test
                }
                runTimeType == TestBak.type -> {
                    TestBak
                }
                runTimeType == Prod.type -> {
                    Prod
                }
                runTimeType == ProdBak.type -> {
                    ProdBak
                }
                runTimeType == TiYan.type -> {
                    TiYan
                }
                runTimeType == TiYanBak.type -> {
                    TiYanBak
                }
                runTimeType == BanShu.type -> {
                    BanShu
                }
                else -> Prod
            }

        }

    }
}
