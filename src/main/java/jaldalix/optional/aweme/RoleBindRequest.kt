package jaldalix.optional.aweme

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Body of the role-bind requests: the game user and the role as JSON.
 */
class RoleBindRequest(
    @SerializedName("game_user_id") val gameUserId: String,
    @SerializedName("role") val role: JsonObject
)
