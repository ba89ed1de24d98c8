package pl.belnozo.pojo

data class Transition(val id:Long?,val type:String, val start: Long, val confidence: Int){
    /**
     * Creates a Transition with a null id, the only nullable field.
     */
    constructor(type: String, start: Long, confidence: Int) : this(null, type, start, confidence)
}
