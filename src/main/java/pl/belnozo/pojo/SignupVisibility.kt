package pl.belnozo.pojo

/**
 * Model class for controlling signup view visibility
 */
data class SignupVisibility(
    val showLoadingIndicator: Boolean,
    val showSurveyButton: Boolean
)
