/*
 * Pairs an Int image value with text for one list row.
 */
package pl.belnozo.pojo

data class RecyclerRow(
        val image: Int,
        val text: String
)
