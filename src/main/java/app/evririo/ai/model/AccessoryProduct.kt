/*
 * Models one accessory product as a Java-serializable data class whose fields are all strings, so
 * price and sales count arrive already formatted for display and cannot be sorted or summed
 * without parsing first. A companion factory supplies a fixed catalogue of eight sample products
 * with no input and no network access. Equality and hashing come from the data class and cover
 * every field, including the image URL.
 */
package app.evririo.ai.model

import java.io.Serializable

/**
 * 配件产品数据类
 */
data class AccessoryProduct(
    val id: String,
    val name: String,
    val description: String,
    val price: String,
    val salesCount: String,
    val imageUrl: String
) : Serializable {
    /**
     * Being in the companion object, the factory is called on the class itself and needs no
     * existing instance.
     */
    companion object {
        /**
         * Builds a fresh read-only list on every call, so callers never share one copy; entries
         * stay in id order from "1" to "8".
         */
        fun createAccessoryProducts(): List<AccessoryProduct> {
            // Entries "1" and "2" share name, description, price and sales text and differ only in
            // id and image URL, so they are still unequal as data objects.
            return listOf(
                AccessoryProduct(
                    id = "1",
                    name = "魅族手机壳",
                    description = "一款多元兼容，安全兼顾...",
                    price = "¥199",
                    salesCount = "12万人购买",
                    imageUrl = "https://picsum.photos/200/200?random=301"
                ),
                AccessoryProduct(
                    id = "2",
                    name = "魅族手机壳",
                    description = "一款多元兼容，安全兼顾...",
                    price = "¥199",
                    salesCount = "12万人购买",
                    imageUrl = "https://picsum.photos/200/200?random=302"
                ),
                AccessoryProduct(
                    id = "3",
                    name = "触说无线耳机",
                    description = "高音质降噪，舒适佩戴体验...",
                    price = "¥299",
                    salesCount = "8万人购买",
                    imageUrl = "https://picsum.photos/200/200?random=303"
                ),
                AccessoryProduct(
                    id = "4",
                    name = "智能手环",
                    description = "健康监测，运动追踪专家...",
                    price = "¥159",
                    salesCount = "15万人购买",
                    imageUrl = "https://picsum.photos/200/200?random=304"
                ),
                AccessoryProduct(
                    id = "5",
                    name = "快充充电器",
                    description = "65W快充，安全高效充电...",
                    price = "¥89",
                    salesCount = "20万人购买",
                    imageUrl = "https://picsum.photos/200/200?random=305"
                ),
                AccessoryProduct(
                    id = "6",
                    name = "蓝牙音箱",
                    description = "360°环绕立体声，便携设计...",
                    price = "¥268",
                    salesCount = "6万人购买",
                    imageUrl = "https://picsum.photos/200/200?random=306"
                ),
                AccessoryProduct(
                    id = "7",
                    name = "车载支架",
                    description = "磁吸设计，一键安装操作...",
                    price = "¥49",
                    salesCount = "25万人购买",
                    imageUrl = "https://picsum.photos/200/200?random=307"
                ),
                AccessoryProduct(
                    id = "8",
                    name = "数据线套装",
                    description = "Type-C+Lightning双接口...",
                    price = "¥39",
                    salesCount = "30万人购买",
                    imageUrl = "https://picsum.photos/200/200?random=308"
                )
            )
        }
    }
}
