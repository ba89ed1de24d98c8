/*
 * Holds a survey option's id and text plus two own-reply flags, and is Java-serializable.
 */
package pl.belnozo.pojo.survey

import java.io.Serializable

data class Option(val id: Long, val text: String, val ownReply: Boolean, val ownReplyRequired: Boolean) : Serializable
