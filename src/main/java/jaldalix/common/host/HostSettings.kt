package jaldalix.common.host

/**
 * The host's settings; [Config.fileSuffix] ends the name of the debug flag file.
 */
class HostSettings private constructor() {

    class Config(val fileSuffix: String = "")

    val config = Config()

    companion object {
        private val instance = HostSettings()

        @JvmStatic
        fun getInstance(): HostSettings = instance
    }
}
