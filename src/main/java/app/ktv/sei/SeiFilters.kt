package app.ktv.sei

public object SeiFilters {
   // Strips an optional "JSON" prefix and keeps only SEI that carries ktv data.
   public fun defaultSeiFilter(seiJson: String): String? {
      // An empty input is rejected before prefix handling.
      if (seiJson.isEmpty()) {
         return null
      }

      var realJson = seiJson
      if (realJson.startsWith("JSON")) {
         // For example, "JSON{\"ktv_x\":1}" becomes "{\"ktv_x\":1}".
         realJson = realJson.substring(4)
      }

      // This is a plain substring test, so "ktv_" appearing anywhere, even inside a value, lets
      // the string pass.
      if (realJson.contains("ktv_")) {
         return realJson
      }

      return null
   }
}
