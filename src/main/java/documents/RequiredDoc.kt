/*
 * One required document: its type, deadline, urgency and rejection details.
 */
package documents

data class RequiredDoc(
    val type: String, val deadline: String,
    val urgent: Boolean, val rejected: Boolean, val rejectionReason: String
)
