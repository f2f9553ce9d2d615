package service

/** How a service tile lays out (ServiceEpoxyModel): SMALL stacks the icon over the short name, MEDIUM sets them in a row with the full title. */
enum class ServiceStyle { SMALL, MEDIUM }
