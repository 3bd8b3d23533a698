/*
 * Models one game category read by Gson from JSON, with its question list and client-side display
 * fields kept beside the server ones.
 */
package com.dorvovo.responce.game

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Category : Serializable {
    @SerializedName("category_id")
    @Expose
    var categoryId: Int? = null
    @SerializedName("category_name")
    @Expose
    var categoryName: String? = null
    @SerializedName("company_id")
    @Expose
    var companyId: Int? = null

    @SerializedName("questions")
    @Expose
    var questions: List<Question>? = null

    @Expose(deserialize = false,serialize = false)
    var unSolvedQuestion: Int = 0
    var categoryBgColor: String = ""
    var categoryTextColor: String = ""
}
