/*
 * Holds one promo decoded with kotlinx.serialization; only id, title and body are required, and
 * the other fields take their defaults when missing.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PromoDto(
    val id: String,
    val title: String,
    val body: String,
    val image_url: String? = null,
    val cta_text: String = "",
    val cta_link: String = "",
    val show_home: Boolean = true,
    val show_partners: Boolean = true,
    val revision: Int = 1,
)
