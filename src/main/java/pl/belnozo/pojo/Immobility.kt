package pl.belnozo.pojo

data class Immobility(
        val id: Long?,
        val start: Long,
        val stop: Long,
        val period: Long) {
    /**
     * Leaves id null. Because id takes part in equals, such an entry never equals one that has an
     * id.
     */
    constructor(start: Long, stop: Long, period: Long) : this(null, start, stop, period)
}
